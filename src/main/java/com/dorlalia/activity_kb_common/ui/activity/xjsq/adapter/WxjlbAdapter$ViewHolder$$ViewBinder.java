/*
 * Connects the four TextView fields of WxjlbAdapter.ViewHolder to views looked up by id under a
 * row's root view. unbind clears those fields again. bind must run before WxjlbAdapter.getView
 * reads any field, and the ViewHolder constructor makes that call.
 */
package com.dorlalia.activity_kb_common.ui.activity.xjsq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WxjlbAdapter$ViewHolder$$ViewBinder<T extends WxjlbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout that lacks one of these ids fails at bind time
    // instead of leaving a field null. The quoted field name identifies which lookup failed.
    view = finder.findRequiredView(source, R.id.xjsq_text_qjlx, "field 'xjsqTextQjlx'");
    target.xjsqTextQjlx = finder.castView(view, R.id.xjsq_text_qjlx, "field 'xjsqTextQjlx'");
    view = finder.findRequiredView(source, R.id.xjsq_text_xj, "field 'xjsqTextXj'");
    target.xjsqTextXj = finder.castView(view, R.id.xjsq_text_xj, "field 'xjsqTextXj'");
    view = finder.findRequiredView(source, R.id.xjsq_text_sjqd, "field 'xjsqTextSjqd'");
    target.xjsqTextSjqd = finder.castView(view, R.id.xjsq_text_sjqd, "field 'xjsqTextSjqd'");
    view = finder.findRequiredView(source, R.id.xjsq_text_qjsy, "field 'xjsqTextQjsy'");
    target.xjsqTextQjsy = finder.castView(view, R.id.xjsq_text_qjsy, "field 'xjsqTextQjsy'");
  }

  /**
   * Nulls all four fields, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.xjsqTextQjlx = null;
    target.xjsqTextXj = null;
    target.xjsqTextSjqd = null;
    target.xjsqTextQjsy = null;
  }
}
