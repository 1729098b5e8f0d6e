/*
 * Binds the five text views of an NtdkcAdapter row onto its ViewHolder and clears them again.
 * Every lookup is required, so a row layout missing any of these ids, including ntdkc_text_cj,
 * fails in bind with the field name in the message. unbind sets every field back to null so the
 * holder no longer keeps the row's views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class NtdkcAdapter$ViewHolder$$ViewBinder<T extends NtdkcAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView locates the view and castView converts it to the holder field's type. The
    // pair repeats once per field.
    view = finder.findRequiredView(source, R.id.ntdkc_text_kc, "field 'mNtdkcTextKc'");
    target.mNtdkcTextKc = finder.castView(view, R.id.ntdkc_text_kc, "field 'mNtdkcTextKc'");
    view = finder.findRequiredView(source, R.id.ntdkc_text_lb, "field 'mNtdkcTextLb'");
    target.mNtdkcTextLb = finder.castView(view, R.id.ntdkc_text_lb, "field 'mNtdkcTextLb'");
    view = finder.findRequiredView(source, R.id.ntdkc_text_xs, "field 'mNtdkcTextXs'");
    target.mNtdkcTextXs = finder.castView(view, R.id.ntdkc_text_xs, "field 'mNtdkcTextXs'");
    view = finder.findRequiredView(source, R.id.ntdkc_text_xf, "field 'mNtdkcTextXf'");
    target.mNtdkcTextXf = finder.castView(view, R.id.ntdkc_text_xf, "field 'mNtdkcTextXf'");
    view = finder.findRequiredView(source, R.id.ntdkc_text_cj, "field 'mNtdkcTextCj'");
    target.mNtdkcTextCj = finder.castView(view, R.id.ntdkc_text_cj, "field 'mNtdkcTextCj'");
  }

  @Override public void unbind(T target) {
    target.mNtdkcTextKc = null;
    target.mNtdkcTextLb = null;
    target.mNtdkcTextXs = null;
    target.mNtdkcTextXf = null;
    target.mNtdkcTextCj = null;
  }
}
