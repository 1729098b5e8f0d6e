/*
 * Binds ShTjActivity's layout views for ButterKnife. bind looks up each required view by id in the
 * source, casts it into the activity's matching field, and wires two of the views so their clicks
 * reach the activity's onClick. unbind clears those same fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class ShTjActivity$$ViewBinder<T extends ShTjActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_layout, "field 'mMyLayout'");
    target.mMyLayout = finder.castView(view, R.id.my_layout, "field 'mMyLayout'");
    view = finder.findRequiredView(source, R.id.myTextview_image, "field 'mMyTextviewImage'");
    target.mMyTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'mMyTextviewImage'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'");
    target.mMyTextview = finder.castView(view, R.id.myTextview, "field 'mMyTextview'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
    view = finder.findRequiredView(source, R.id.text_xyb, "field 'mTextXyb' and method 'onClick'");
    target.mTextXyb = finder.castView(view, R.id.text_xyb, "field 'mTextXyb'");
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // target.onClick, which then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_text_yxrs, "field 'mMyTextYxrs' and method 'onClick'");
    target.mMyTextYxrs = finder.castView(view, R.id.my_text_yxrs, "field 'mMyTextYxrs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind only nulls the fields. It leaves the click listeners set in bind on the views.
    target.mMyLayout = null;
    target.mMyTextviewImage = null;
    target.mMyTextview = null;
    target.mLayout404 = null;
    target.mTextXyb = null;
    target.mMyTextYxrs = null;
  }
}
