/*
 * Looks up the five views JspxXqActivity binds, by id in the given source, casts each to its
 * field's type and stores it on the activity, then makes a tap on the submit text call the
 * activity's onClick. unbind nulls the same five fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.jspx;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class JspxXqActivity$$ViewBinder<T extends JspxXqActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup requires the id to exist in the source view tree; the description string names
    // the field in the error raised when it is missing.
    view = finder.findRequiredView(source, R.id.myTextview_image, "field 'myTextviewImage'");
    target.myTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'myTextviewImage'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'");
    target.mMyTextview = finder.castView(view, R.id.myTextview, "field 'mMyTextview'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
    target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
    view = finder.findRequiredView(source, R.id.my_layout, "field 'myLayout'");
    target.myLayout = finder.castView(view, R.id.my_layout, "field 'myLayout'");
    view = finder.findRequiredView(source, R.id.text_tj, "field 'textTj' and method 'onClick'");
    target.textTj = finder.castView(view, R.id.text_tj, "field 'textTj'");
    // The debouncing listener makes a rapid double tap on the submit text reach target.onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.myTextviewImage = null;
    target.mMyTextview = null;
    target.layout404 = null;
    target.myLayout = null;
    target.textTj = null;
  }
}
