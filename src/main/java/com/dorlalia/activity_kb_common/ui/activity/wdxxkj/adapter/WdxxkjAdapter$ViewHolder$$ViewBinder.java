/*
 * Binds the four TextViews of a WdxxkjAdapter.ViewHolder by finding each one by resource id in the
 * source view and casting it, and sets them back to null on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.wdxxkj.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WdxxkjAdapter$ViewHolder$$ViewBinder<T extends WdxxkjAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from the source, so all four ids
    // must exist in the item layout; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.kcmc, "field 'kcmc'");
    target.kcmc = finder.castView(view, R.id.kcmc, "field 'kcmc'");
    view = finder.findRequiredView(source, R.id.zymc, "field 'zymc'");
    target.zymc = finder.castView(view, R.id.zymc, "field 'zymc'");
    view = finder.findRequiredView(source, R.id.fx, "field 'fx'");
    target.fx = finder.castView(view, R.id.fx, "field 'fx'");
    view = finder.findRequiredView(source, R.id.size, "field 'size'");
    target.size = finder.castView(view, R.id.size, "field 'size'");
  }

  @Override public void unbind(T target) {
    target.kcmc = null;
    target.zymc = null;
    target.fx = null;
    target.size = null;
  }
}
