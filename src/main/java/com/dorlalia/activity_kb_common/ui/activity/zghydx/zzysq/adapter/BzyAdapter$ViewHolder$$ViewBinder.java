/*
 * Binds the four views of a BzyAdapter row onto its ViewHolder and releases them again. bind looks
 * up each view by id in the source and fails with the quoted field name in the message when a view
 * is missing or has the wrong type. unbind nulls the same fields so the holder stops referencing
 * the row's views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class BzyAdapter$ViewHolder$$ViewBinder<T extends BzyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bzy_text_kc, "field 'mBzyTextKc'");
    target.mBzyTextKc = finder.castView(view, R.id.bzy_text_kc, "field 'mBzyTextKc'");
    view = finder.findRequiredView(source, R.id.bzy_text_lb, "field 'mBzyTextLb'");
    target.mBzyTextLb = finder.castView(view, R.id.bzy_text_lb, "field 'mBzyTextLb'");
    view = finder.findRequiredView(source, R.id.bzy_text_xf, "field 'mBzyTextXf'");
    target.mBzyTextXf = finder.castView(view, R.id.bzy_text_xf, "field 'mBzyTextXf'");
    view = finder.findRequiredView(source, R.id.bzy_check_xz, "field 'mBzyCheckXz'");
    target.mBzyCheckXz = finder.castView(view, R.id.bzy_check_xz, "field 'mBzyCheckXz'");
  }

  @Override public void unbind(T target) {
    target.mBzyTextKc = null;
    target.mBzyTextLb = null;
    target.mBzyTextXf = null;
    target.mBzyCheckXz = null;
  }
}
