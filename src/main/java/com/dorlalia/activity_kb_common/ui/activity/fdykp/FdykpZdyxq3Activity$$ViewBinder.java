/*
 * Binds five views of an FdykpZdyxq3Activity target and routes clicks on the text_tj view to the
 * target's onClick. The click listener is a ButterKnife debouncing listener, which drops rapid
 * repeated taps so one burst does not start several submissions. unbind clears the five field
 * references but leaves the listener set on the view.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdykp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class FdykpZdyxq3Activity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq3Activity> implements ButterKnife.ViewBinder<T> {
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
    // The description names both the field and the method because this one lookup serves both the
    // field binding and the click binding.
    view = finder.findRequiredView(source, R.id.text_tj, "field 'textTj' and method 'onClick'");
    target.textTj = finder.castView(view, R.id.text_tj, "field 'textTj'");
    // The listener captures target, so clicks after unbind still call onClick on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields that bind set.
    target.myTextviewImage = null;
    target.myTextview = null;
    target.layout404 = null;
    target.myLayout = null;
    target.textTj = null;
  }
}
