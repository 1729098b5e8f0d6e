/*
 * Connects the views of a DynQztjActivity to its fields and routes taps on the text_xyb view to
 * the activity's onClick. bind finds each required view in the source, casts it to the field's
 * type and stores it on the target. unbind clears the same five fields so the activity no longer
 * holds those views.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class DynQztjActivity$$ViewBinder<T extends DynQztjActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_layout, "field 'mMyLayout'");
    target.mMyLayout = finder.castView(view, R.id.my_layout, "field 'mMyLayout'");
    view = finder.findRequiredView(source, R.id.myTextview_image, "field 'mMyTextviewImage'");
    target.mMyTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'mMyTextviewImage'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'");
    target.mMyTextview = finder.castView(view, R.id.myTextview, "field 'mMyTextview'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
    // The description names both the field and the onClick method, so a failed lookup reports
    // every use of this view.
    view = finder.findRequiredView(source, R.id.text_xyb, "field 'mTextXyb' and method 'onClick'");
    target.mTextXyb = finder.castView(view, R.id.text_xyb, "field 'mTextXyb'");
    // The debouncing listener turns quick repeated taps into a single onClick call on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mMyLayout = null;
    target.mMyTextviewImage = null;
    target.mMyTextview = null;
    target.mLayout404 = null;
    target.mTextXyb = null;
  }
}
