/*
 * Looks up the text, inner list and layout views of a BzrpjTjAdapter row by id, casts each one to
 * its field type and stores it on the holder; unbind nulls those three fields. Each lookup is
 * required, so a layout that lacks one of these ids fails at bind time.
 */
package com.dorlalia.activity_kb_common.ui.activity.bzrpj.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class BzrpjTjAdapter$ViewHolder$$ViewBinder<T extends BzrpjTjAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myText, "field 'mMyText'");
    target.mMyText = finder.castView(view, R.id.myText, "field 'mMyText'");
    view = finder.findRequiredView(source, R.id.innerList, "field 'mInnerList'");
    target.mInnerList = finder.castView(view, R.id.innerList, "field 'mInnerList'");
    view = finder.findRequiredView(source, R.id.mAdapter_layout, "field 'mMAdapterLayout'");
    target.mMAdapterLayout = finder.castView(view, R.id.mAdapter_layout, "field 'mMAdapterLayout'");
  }

  @Override public void unbind(T target) {
    target.mMyText = null;
    target.mInnerList = null;
    target.mMAdapterLayout = null;
  }
}
