/*
 * Generated-style binder that wires four views from a layout into KcyxActivity's fields and clears
 * them again. bind looks up each id in source, failing if a view is absent, then casts it to the
 * field's type; unbind sets the same four fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.kcyx;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class KcyxActivity$$ViewBinder<T extends KcyxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // a null field for later use.
    view = finder.findRequiredView(source, R.id.kcyx_kcmc, "field 'mKcyxKcmc'");
    target.mKcyxKcmc = finder.castView(view, R.id.kcyx_kcmc, "field 'mKcyxKcmc'");
    view = finder.findRequiredView(source, R.id.kcyx_sknr, "field 'mKcyxSknr'");
    target.mKcyxSknr = finder.castView(view, R.id.kcyx_sknr, "field 'mKcyxSknr'");
    view = finder.findRequiredView(source, R.id.kcyx_zjcxx, "field 'mKcyxZjcxx'");
    target.mKcyxZjcxx = finder.castView(view, R.id.kcyx_zjcxx, "field 'mKcyxZjcxx'");
    view = finder.findRequiredView(source, R.id.kcyx_wt, "field 'mKcyxWt'");
    target.mKcyxWt = finder.castView(view, R.id.kcyx_wt, "field 'mKcyxWt'");
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared; the target object itself is left as is.
    target.mKcyxKcmc = null;
    target.mKcyxSknr = null;
    target.mKcyxZjcxx = null;
    target.mKcyxWt = null;
  }
}
