/*
 * Binds four views from the given source onto an FdykpActivity target and clears those fields
 * again on unbind. Each view is looked up as required, and the quoted string names the field in
 * the error ButterKnife raises when the id is missing or the view has the wrong type.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdykp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class FdykpActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by castView to the field's declared type, so a layout that uses a
    // different widget class for one of these ids fails at bind time, not later.
    view = finder.findRequiredView(source, R.id.myTextview_image, "field 'myTextviewImage'");
    target.myTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'myTextviewImage'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'myTextview'");
    target.myTextview = finder.castView(view, R.id.myTextview, "field 'myTextview'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
    target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
    view = finder.findRequiredView(source, R.id.my_layout, "field 'myLayout'");
    target.myLayout = finder.castView(view, R.id.my_layout, "field 'myLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here; the views themselves stay in the layout.
    target.myTextviewImage = null;
    target.myTextview = null;
    target.layout404 = null;
    target.myLayout = null;
  }
}
