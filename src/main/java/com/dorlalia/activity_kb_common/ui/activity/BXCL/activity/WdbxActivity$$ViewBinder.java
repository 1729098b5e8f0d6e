/*
 * Wires the views of WdbxActivity's layout into its fields. bind looks up five required views by
 * id through the finder and casts each to its field's type. It also gives the wdbx_sub view a
 * debounced click listener that calls the activity's onClick. unbind sets the same five fields
 * back to null, so the activity stops holding those views.
 */
package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WdbxActivity$$ViewBinder<T extends WdbxActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wdbx_list, "field 'mPullDownView'");
    target.mPullDownView = finder.castView(view, R.id.wdbx_list, "field 'mPullDownView'");
    // This one lookup serves both the field and the click handler, so its description names both
    // uses.
    view = finder.findRequiredView(source, R.id.wdbx_sub, "field 'mWdbxSub' and method 'onClick'");
    target.mWdbxSub = finder.castView(view, R.id.wdbx_sub, "field 'mWdbxSub'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick();
      }

    });
    view = finder.findRequiredView(source, R.id.activity_wdbx, "field 'mActivityWdbx'");
    target.mActivityWdbx = finder.castView(view, R.id.activity_wdbx, "field 'mActivityWdbx'");
    view = finder.findRequiredView(source, R.id.image_wai, "field 'mImageWai'");
    target.mImageWai = finder.castView(view, R.id.image_wai, "field 'mImageWai'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
  }

  @Override
  public void unbind(T target) {
    target.mPullDownView = null;
    target.mWdbxSub = null;
    target.mActivityWdbx = null;
    target.mImageWai = null;
    target.mLayout404 = null;
  }
}
