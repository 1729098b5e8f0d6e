/*
 * Connects Test3Activity's annotated fields to views in its layout and attaches the submit click
 * handler. bind looks up each required id in source, casts it to the field's type and stores it on
 * target; unbind clears the same five fields so the activity no longer holds the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.TestActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class Test3Activity$$ViewBinder<T extends Test3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myTextview_image, "field 'myTextviewImage'");
    target.myTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'myTextviewImage'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'myTextview'");
    target.myTextview = finder.castView(view, R.id.myTextview, "field 'myTextview'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
    target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
    view = finder.findRequiredView(source, R.id.my_layout, "field 'myLayout'");
    target.myLayout = finder.castView(view, R.id.my_layout, "field 'myLayout'");
    // The description names both the field and the method because this one view also gets the
    // click listener below.
    view = finder.findRequiredView(source, R.id.text_tj, "field 'textTj' and method 'onClick'");
    target.textTj = finder.castView(view, R.id.text_tj, "field 'textTj'");
    // DebouncingOnClickListener forwards to doClick but ignores rapid repeat clicks, so a quick
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field assigned in bind, so unbind must list the same set.
    target.myTextviewImage = null;
    target.myTextview = null;
    target.layout404 = null;
    target.myLayout = null;
    target.textTj = null;
  }
}
