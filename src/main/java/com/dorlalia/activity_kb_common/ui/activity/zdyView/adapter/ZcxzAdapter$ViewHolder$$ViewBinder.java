/*
 * Connects the row holder of ZcxzAdapter to its layout: bind finds each of the four required views
 * by ID in the inflated row, casts it to the holder field's type and stores it, and unbind clears
 * those same fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class ZcxzAdapter$ViewHolder$$ViewBinder<T extends ZcxzAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the label reported if the ID is absent from the row or its view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.myImage, "field 'mMyImage'");
    target.mMyImage = finder.castView(view, R.id.myImage, "field 'mMyImage'");
    view = finder.findRequiredView(source, R.id.myText, "field 'mMyText'");
    target.mMyText = finder.castView(view, R.id.myText, "field 'mMyText'");
    view = finder.findRequiredView(source, R.id.mytext_wqy, "field 'mMytextWqy'");
    target.mMytextWqy = finder.castView(view, R.id.mytext_wqy, "field 'mMytextWqy'");
    view = finder.findRequiredView(source, R.id.myLayout, "field 'mMyLayout'");
    target.mMyLayout = finder.castView(view, R.id.myLayout, "field 'mMyLayout'");
  }

  /**
   * Drops the holder's references to the row views so they are not held through it.
   */
  @Override public void unbind(T target) {
    target.mMyImage = null;
    target.mMyText = null;
    target.mMytextWqy = null;
    target.mMyLayout = null;
  }
}
