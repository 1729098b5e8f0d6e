/*
 * Binds the two views of MyRecyXkAdapter.ViewHolder. bind looks up myText and myLayout in the
 * source and casts each into its field, and unbind sets both fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class MyRecyXkAdapter$ViewHolder$$ViewBinder<T extends MyRecyXkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error raised when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.myText, "field 'mMyText'");
    target.mMyText = finder.castView(view, R.id.myText, "field 'mMyText'");
    view = finder.findRequiredView(source, R.id.myLayout, "field 'mMyLayout'");
    target.mMyLayout = finder.castView(view, R.id.myLayout, "field 'mMyLayout'");
  }

  @Override public void unbind(T target) {
    target.mMyText = null;
    target.mMyLayout = null;
  }
}
