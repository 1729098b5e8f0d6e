/*
 * Wires CqQdActivity's views to its fields once its layout is set. bind looks up each required
 * view by id, casts it into the matching field and hooks the submit view to the activity's
 * onClick. unbind clears the same five fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class CqQdActivity$$ViewBinder<T extends CqQdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myTextview_image, "field 'myTextviewImage'");
    target.myTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'myTextviewImage'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'myTextview'");
    target.myTextview = finder.castView(view, R.id.myTextview, "field 'myTextview'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
    target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
    view = finder.findRequiredView(source, R.id.my_layout, "field 'myLayout'");
    target.myLayout = finder.castView(view, R.id.my_layout, "field 'myLayout'");
    view = finder.findRequiredView(source, R.id.text_tj, "field 'textTj' and method 'onClick'");
    target.textTj = finder.castView(view, R.id.text_tj, "field 'textTj'");
    // The debouncing listener filters rapid repeat taps, so one burst of taps cannot start two
    // validate-and-submit runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set; after this the activity must not touch these views.
    target.myTextviewImage = null;
    target.myTextview = null;
    target.layout404 = null;
    target.myLayout = null;
    target.textTj = null;
  }
}
