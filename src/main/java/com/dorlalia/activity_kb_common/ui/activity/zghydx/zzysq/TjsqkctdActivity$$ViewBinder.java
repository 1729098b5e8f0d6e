/*
 * Binds TjsqkctdActivity's two MyListview fields, its submit text and its root layout to the
 * layout's views. A click on the submit text calls the activity's no-argument onClick, and unbind
 * nulls all four fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class TjsqkctdActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.TjsqkctdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tjsqkctd_list_xdkc, "field 'mTjsqkctdListXdkc'");
    target.mTjsqkctdListXdkc = finder.castView(view, R.id.tjsqkctd_list_xdkc, "field 'mTjsqkctdListXdkc'");
    view = finder.findRequiredView(source, R.id.tjsqkctd_list_ntdkc, "field 'mTjsqkctdListNtdkc'");
    target.mTjsqkctdListNtdkc = finder.castView(view, R.id.tjsqkctd_list_ntdkc, "field 'mTjsqkctdListNtdkc'");
    view = finder.findRequiredView(source, R.id.kctdsq_text_tj, "field 'mKctdsqTextTj' and method 'onClick'");
    target.mKctdsqTextTj = finder.castView(view, R.id.kctdsq_text_tj, "field 'mKctdsqTextTj'");
    // The clicked view p0 is not forwarded because the target's onClick takes no parameters.
    // Debouncing keeps a fast double tap from opening two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_kctdsq_sq, "field 'mActivityKctdsqSq'");
    target.mActivityKctdsqSq = finder.castView(view, R.id.activity_kctdsq_sq, "field 'mActivityKctdsqSq'");
  }

  @Override public void unbind(T target) {
    target.mTjsqkctdListXdkc = null;
    target.mTjsqkctdListNtdkc = null;
    target.mKctdsqTextTj = null;
    target.mActivityKctdsqSq = null;
  }
}
