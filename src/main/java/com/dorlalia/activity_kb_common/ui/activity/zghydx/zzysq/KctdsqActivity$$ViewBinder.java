/*
 * Wires KctdsqActivity's five annotated view fields to the views of its inflated layout, and
 * clears them again. bind looks up each id in source through the finder, casts the view to the
 * field's type and stores it. unbind sets every field back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class KctdsqActivity$$ViewBinder<T extends KctdsqActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain every bound id.
    view = finder.findRequiredView(source, R.id.kctdsq_list, "field 'mKctdsqList'");
    target.mKctdsqList = finder.castView(view, R.id.kctdsq_list, "field 'mKctdsqList'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
    view = finder.findRequiredView(source, R.id.activity_kctdsq, "field 'mActivityKctdsq'");
    target.mActivityKctdsq = finder.castView(view, R.id.activity_kctdsq, "field 'mActivityKctdsq'");
  }

  @Override public void unbind(T target) {
    target.mKctdsqList = null;
    target.mImage = null;
    target.mText = null;
    target.mLayout404 = null;
    target.mActivityKctdsq = null;
  }
}
