/*
 * Binds the activity's views by resource id into its fields, and binds the text_js view's click to
 * the activity's onClick; unbind clears the same seven fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class DynqTemplateTwoFbActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynqTemplateTwoFbActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the quoted
    // description names the field in that error, so every id here must exist in the activity's
    // content view.
    view = finder.findRequiredView(source, R.id.layout_relay, "field 'layout_relay'");
    target.layout_relay = finder.castView(view, R.id.layout_relay, "field 'layout_relay'");
    view = finder.findRequiredView(source, R.id.my_layout_top, "field 'mMyLayout'");
    target.mMyLayout = finder.castView(view, R.id.my_layout_top, "field 'mMyLayout'");
    view = finder.findRequiredView(source, R.id.my_layout_botton, "field 'mMyLayoutBotton'");
    target.mMyLayoutBotton = finder.castView(view, R.id.my_layout_botton, "field 'mMyLayoutBotton'");
    view = finder.findRequiredView(source, R.id.text_js, "field 'mTextJs' and method 'onClick'");
    target.mTextJs = finder.castView(view, R.id.text_js, "field 'mTextJs'");
    // The debouncing listener ignores taps that arrive before the previous one is handled, so a
    // fast double tap runs onClick, and its query, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.scwd_nodata, "field 'nodataPg'");
    target.nodataPg = finder.castView(view, R.id.scwd_nodata, "field 'nodataPg'");
    view = finder.findRequiredView(source, R.id.nodata_notice, "field 'mNodata_notice'");
    target.mNodata_notice = finder.castView(view, R.id.nodata_notice, "field 'mNodata_notice'");
    view = finder.findRequiredView(source, R.id.zdy_layout_ywxz, "field 'zdy_layout_ywxz'");
    target.zdy_layout_ywxz = finder.castView(view, R.id.zdy_layout_ywxz, "field 'zdy_layout_ywxz'");
  }

  /**
   * Nulls every field set in bind so the activity no longer holds the views; the click listener
   * stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.layout_relay = null;
    target.mMyLayout = null;
    target.mMyLayoutBotton = null;
    target.mTextJs = null;
    target.nodataPg = null;
    target.mNodata_notice = null;
    target.zdy_layout_ywxz = null;
  }
}
