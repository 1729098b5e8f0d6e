/*
 * Attaches the target activity's onClick to two buttons, each found by id as a required view. Both
 * buttons go through debouncing listeners and share that one handler, which switches on the view
 * id. Unbind has nothing to release because no view fields are stored.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class StuYzjActivity$$ViewBinder<T extends StuYzjActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_ckyzj, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tjyzj, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
