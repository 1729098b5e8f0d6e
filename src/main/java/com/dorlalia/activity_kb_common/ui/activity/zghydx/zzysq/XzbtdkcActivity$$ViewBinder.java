/*
 * Connects the five view fields of XzbtdkcActivity to their views in the inflated layout, and
 * clears them again later. bind looks up each id with findRequiredView, which fails with the
 * quoted field name if the view is missing, then casts the view to the field's type. unbind nulls
 * the same fields so the activity no longer holds the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XzbtdkcActivity$$ViewBinder<T extends XzbtdkcActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.akcxk_list, "field 'mAkcxkList'");
    target.mAkcxkList = finder.castView(view, R.id.akcxk_list, "field 'mAkcxkList'");
    view = finder.findRequiredView(source, R.id.activity_akcxk_home, "field 'mActivityAkcxkHome'");
    target.mActivityAkcxkHome = finder.castView(view, R.id.activity_akcxk_home, "field 'mActivityAkcxkHome'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
  }

  /**
   * This must clear every field that bind sets; a field added to bind but left out here keeps its
   * view referenced.
   */
  @Override
  public void unbind(T target) {
    target.mAkcxkList = null;
    target.mActivityAkcxkHome = null;
    target.mImage = null;
    target.mText = null;
    target.mLayout404 = null;
  }
}
