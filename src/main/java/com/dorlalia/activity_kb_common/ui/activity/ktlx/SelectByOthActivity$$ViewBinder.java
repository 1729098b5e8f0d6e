/*
 * Connects SelectByOthActivity's annotated fields to its layout. bind looks up four views by id,
 * casts each to its field's type and stores it, then puts a debouncing click listener on the
 * class-name row that calls the activity's onClick. findRequiredView is given the field or method
 * name, so a missing view can be reported by that name. unbind clears the four fields so the
 * activity no longer holds the views, while the click listener stays on its view.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class SelectByOthActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.ktlx.SelectByOthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mActivityTeaKtlxKcmc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_tea_ktlx_kcmc, "field 'mActivityTeaKtlxKcmc'"), R.id.activity_tea_ktlx_kcmc, "field 'mActivityTeaKtlxKcmc'");
    target.mActivityTeaKtlxKclb = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.activity_tea_ktlx_kclb, "field 'mActivityTeaKtlxKclb'"), R.id.activity_tea_ktlx_kclb, "field 'mActivityTeaKtlxKclb'");
    target.mActivityTeaKtlx = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_tea_ktlx, "field 'mActivityTeaKtlx'"), R.id.activity_tea_ktlx, "field 'mActivityTeaKtlx'");
    target.mLayout404 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'"), R.id.layout_404, "field 'mLayout404'");
    view = (View) finder.findRequiredView(source, R.id.activity_tea_ktlx_kcmc_layout, "method 'onClick'");
    // Repeated taps are filtered by the debouncing listener before target.onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mActivityTeaKtlxKcmc = null;
    target.mActivityTeaKtlxKclb = null;
    target.mActivityTeaKtlx = null;
    target.mLayout404 = null;
  }
}
