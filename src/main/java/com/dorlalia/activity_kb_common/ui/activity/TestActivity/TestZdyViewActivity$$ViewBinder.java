/*
 * Binds TestZdyViewActivity's single layout field: bind looks up my_layout as a required view and
 * casts it into myLayout, and unbind sets it back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.TestActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class TestZdyViewActivity$$ViewBinder<T extends TestZdyViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_layout, "field 'myLayout'");
    target.myLayout = finder.castView(view, R.id.my_layout, "field 'myLayout'");
  }

  @Override
  public void unbind(T target) {
    target.myLayout = null;
  }
}
