/*
 * Fills the nine view fields of an XyqGgActivity, or a subclass, from its inflated layout and
 * clears them again. bind looks up each id in source through the Finder and casts the view into
 * the matching field. unbind nulls the same fields, so the two lists must change together when a
 * view is added or removed.
 */
package com.dorlalia.activity_kb_common.ui.activity.xueyouquan;

import android.view.View;

import com.dorlalia.activity_kb_common.R;

public class XyqGgActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.xueyouquan.XyqGgActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails here, and the quoted text names the field in
    // that error. castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.iconImage, "field 'mIconImage'");
    target.mIconImage = finder.castView(view, R.id.iconImage, "field 'mIconImage'");
    view = finder.findRequiredView(source, R.id.xm_item, "field 'mXmItem'");
    target.mXmItem = finder.castView(view, R.id.xm_item, "field 'mXmItem'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.head_area, "field 'mHeadArea'");
    target.mHeadArea = finder.castView(view, R.id.head_area, "field 'mHeadArea'");
    view = finder.findRequiredView(source, R.id.edit_xyq_gg, "field 'mEditXyqGg'");
    target.mEditXyqGg = finder.castView(view, R.id.edit_xyq_gg, "field 'mEditXyqGg'");
    view = finder.findRequiredView(source, R.id.layout_TEA, "field 'mLayoutTEA'");
    target.mLayoutTEA = finder.castView(view, R.id.layout_TEA, "field 'mLayoutTEA'");
    view = finder.findRequiredView(source, R.id.activity_xyq_gg, "field 'mActivityXyqGg'");
    target.mActivityXyqGg = finder.castView(view, R.id.activity_xyq_gg, "field 'mActivityXyqGg'");
    view = finder.findRequiredView(source, R.id.activity_xyq_left, "field 'mActivityXyqLeft'");
    target.mActivityXyqLeft = finder.castView(view, R.id.activity_xyq_left, "field 'mActivityXyqLeft'");
    view = finder.findRequiredView(source, R.id.activity_xyq_right, "field 'mActivityXyqRight'");
    target.mActivityXyqRight = finder.castView(view, R.id.activity_xyq_right, "field 'mActivityXyqRight'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views once unbinding is
    // requested.
    target.mIconImage = null;
    target.mXmItem = null;
    target.mTime = null;
    target.mHeadArea = null;
    target.mEditXyqGg = null;
    target.mLayoutTEA = null;
    target.mActivityXyqGg = null;
    target.mActivityXyqLeft = null;
    target.mActivityXyqRight = null;
  }
}
