/*
 * Binds the activity's views and its submit click using ButterKnife. bind looks up each required
 * view by resource id, casts it into the matching target field, and attaches a debounced click
 * listener on the submit text that calls target.onClick(). unbind nulls the same five fields so
 * the activity no longer holds those views.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class TksqTkActivity$$ViewBinder<T extends TksqTkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myTextview_image, "field 'myTextviewImage'");
    target.myTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'myTextviewImage'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'");
    target.mMyTextview = finder.castView(view, R.id.myTextview, "field 'mMyTextview'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
    target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
    view = finder.findRequiredView(source, R.id.my_layout, "field 'myLayout'");
    target.myLayout = finder.castView(view, R.id.my_layout, "field 'myLayout'");
    // The description names both the field and the method, so an error raised for a missing
    // text_tj view reports both bindings.
    view = finder.findRequiredView(source, R.id.text_tj, "field 'textTj' and method 'onClick'");
    target.textTj = finder.castView(view, R.id.text_tj, "field 'textTj'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.myTextviewImage = null;
    target.mMyTextview = null;
    target.layout404 = null;
    target.myLayout = null;
    target.textTj = null;
  }
}
