/*
 * Wires the check-in screen's views for the annotation binder. bind looks up the address text view
 * and stores it in the target's field. It attaches debounced click listeners to the two attendance
 * buttons, and both forward to the target's onClick. unbind only clears the stored text view.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxkq;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class SxKaoQinActivity$$ViewBinder<T extends SxKaoQinActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sxkq_text_address, "field 'mSxkqTextAddress'");
    target.mSxkqTextAddress = finder.castView(view, R.id.sxkq_text_address, "field 'mSxkqTextAddress'");
    // Both buttons share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_ckkq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tjkq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared here; the click listeners attached in bind stay on their views.
    target.mSxkqTextAddress = null;
  }
}
