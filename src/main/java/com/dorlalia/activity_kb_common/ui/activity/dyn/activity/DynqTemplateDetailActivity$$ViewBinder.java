/*
 * Binds the four views of DynqTemplateDetailActivity's layout into the activity's fields when
 * ButterKnife.bind runs, and clears them on unbind. Each view is looked up by id in source, cast
 * to the field's widget type, and stored on target. The string passed with each id names the
 * target field, so a failed lookup or cast can report which field it was filling.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class DynqTemplateDetailActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynqTemplateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; every required view must exist in the inflated layout, or binding
    // fails before later fields are set.
    View view;
    view = finder.findRequiredView(source, R.id.my_layout, "field 'mMyLayout'");
    target.mMyLayout = (LinearLayout) finder.castView(view, R.id.my_layout, "field 'mMyLayout'");
    view = finder.findRequiredView(source, R.id.myTextview_image, "field 'mMyTextviewImage'");
    target.mMyTextviewImage = (ImageView) finder.castView(view, R.id.myTextview_image, "field 'mMyTextviewImage'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'");
    target.mMyTextview = (TextView) finder.castView(view, R.id.myTextview, "field 'mMyTextview'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = (LinearLayout) finder.castView(view, R.id.layout_404, "field 'mLayout404'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views after unbind.
    target.mMyLayout = null;
    target.mMyTextviewImage = null;
    target.mMyTextview = null;
    target.mLayout404 = null;
  }
}
