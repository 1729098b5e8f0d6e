/*
 * Binds the two text views of an XfyqAdapter$ViewHolder from a row view and clears them again.
 * bind must run before the holder's fields are read, and unbind drops the view references.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XfyqAdapter$ViewHolder$$ViewBinder<T extends XfyqAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the source; findRequiredView fails with the quoted field name when one
   * is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_cqtj_text_jc, "field 'mAdapterCqtjTextJc'");
    target.mAdapterCqtjTextJc = finder.castView(view, R.id.adapter_cqtj_text_jc, "field 'mAdapterCqtjTextJc'");
    view = finder.findRequiredView(source, R.id.adapter_cqtj_text_color, "field 'mAdapterCqtjTextColor'");
    target.mAdapterCqtjTextColor = finder.castView(view, R.id.adapter_cqtj_text_color, "field 'mAdapterCqtjTextColor'");
  }

  @Override public void unbind(T target) {
    target.mAdapterCqtjTextJc = null;
    target.mAdapterCqtjTextColor = null;
  }
}
