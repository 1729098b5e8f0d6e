/*
 * Binds the four view fields of XzkcActivity by id from the inflated layout and nulls them on
 * unbind. Each lookup is required, so a missing view stops binding with an error naming the field;
 * castView then converts the found view to the field's declared type.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XzkcActivity$$ViewBinder<T extends XzkcActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xzkc_list, "field 'mKctdsqList'");
    target.mKctdsqList = finder.castView(view, R.id.xzkc_list, "field 'mKctdsqList'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
  }

  /**
   * Clears exactly the fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.mKctdsqList = null;
    target.mImage = null;
    target.mText = null;
    target.mLayout404 = null;
  }
}
