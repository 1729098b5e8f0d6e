/*
 * Binds the five text views of an XdkcAdapter row onto its ViewHolder and nulls them again in
 * unbind. Each view is required, so a row layout without one of the xdkc ids fails in bind, with
 * the quoted field name in the message. This happens before XdkcAdapter's getView ever writes text
 * into the holder.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XdkcAdapter$ViewHolder$$ViewBinder<T extends XdkcAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xdkc_text_kc, "field 'mXdkcTextKc'");
    target.mXdkcTextKc = finder.castView(view, R.id.xdkc_text_kc, "field 'mXdkcTextKc'");
    view = finder.findRequiredView(source, R.id.xdkc_text_lb, "field 'mXdkcTextLb'");
    target.mXdkcTextLb = finder.castView(view, R.id.xdkc_text_lb, "field 'mXdkcTextLb'");
    view = finder.findRequiredView(source, R.id.xdkc_text_xs, "field 'mXdkcTextXs'");
    target.mXdkcTextXs = finder.castView(view, R.id.xdkc_text_xs, "field 'mXdkcTextXs'");
    view = finder.findRequiredView(source, R.id.xdkc_text_xf, "field 'mXdkcTextXf'");
    target.mXdkcTextXf = finder.castView(view, R.id.xdkc_text_xf, "field 'mXdkcTextXf'");
    view = finder.findRequiredView(source, R.id.xdkc_text_cj, "field 'mXdkcTextCj'");
    target.mXdkcTextCj = finder.castView(view, R.id.xdkc_text_cj, "field 'mXdkcTextCj'");
  }

  /**
   * After unbind the holder's fields are null, so it must be bound again before getView uses it.
   */
  @Override public void unbind(T target) {
    target.mXdkcTextKc = null;
    target.mXdkcTextLb = null;
    target.mXdkcTextXs = null;
    target.mXdkcTextXf = null;
    target.mXdkcTextCj = null;
  }
}
