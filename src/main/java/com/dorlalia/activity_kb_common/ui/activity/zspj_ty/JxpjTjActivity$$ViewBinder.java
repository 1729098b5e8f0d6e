/*
 * Binds the evaluation-submission activity's list and submit button from the given source view,
 * and attaches a debounced click listener that calls the activity's onClick; unbind nulls both
 * fields again.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj_ty;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class JxpjTjActivity$$ViewBinder<T extends JxpjTjActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jxpj_list_tj, "field 'mJxpjListTj'");
    target.mJxpjListTj = finder.castView(view, R.id.jxpj_list_tj, "field 'mJxpjListTj'");
    view = finder.findRequiredView(source, R.id.btn_tj, "field 'mBtnTj' and method 'onClick'");
    target.mBtnTj = finder.castView(view, R.id.btn_tj, "field 'mBtnTj'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the first is handled,
    // so a quick double tap on the submit button runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mJxpjListTj = null;
    target.mBtnTj = null;
  }
}
