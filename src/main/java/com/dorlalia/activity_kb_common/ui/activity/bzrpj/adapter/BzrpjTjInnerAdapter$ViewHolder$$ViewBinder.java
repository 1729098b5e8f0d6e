/*
 * Looks up the label text and the two layouts of a BzrpjTjInnerAdapter row by id, casts each one
 * and stores it on the holder; unbind nulls those three fields. Each lookup is required, so a
 * layout that lacks any of these ids fails when the row is bound.
 */
package com.dorlalia.activity_kb_common.ui.activity.bzrpj.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class BzrpjTjInnerAdapter$ViewHolder$$ViewBinder<T extends BzrpjTjInnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_wt, "field 'mTextWt'");
    target.mTextWt = finder.castView(view, R.id.text_wt, "field 'mTextWt'");
    view = finder.findRequiredView(source, R.id.text_layout, "field 'mTextLayout'");
    target.mTextLayout = finder.castView(view, R.id.text_layout, "field 'mTextLayout'");
    view = finder.findRequiredView(source, R.id.m_layout, "field 'mMLayout'");
    target.mMLayout = finder.castView(view, R.id.m_layout, "field 'mMLayout'");
  }

  @Override public void unbind(T target) {
    target.mTextWt = null;
    target.mTextLayout = null;
    target.mMLayout = null;
  }
}
