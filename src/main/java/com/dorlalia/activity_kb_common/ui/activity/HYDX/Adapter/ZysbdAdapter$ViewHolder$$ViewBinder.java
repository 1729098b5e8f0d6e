/*
 * Finds the four views of a ZysbdAdapter row by id, casts each to its field's type and stores it
 * in the holder. unbind sets the same four fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class ZysbdAdapter$ViewHolder$$ViewBinder<T extends ZysbdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in the holder's constructor. Every id is required, so a row
   * layout that lacks any of them fails with the quoted field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_cqtj_text_jc, "field 'mAdapterCqtjTextJc'");
    target.mAdapterCqtjTextJc = finder.castView(view, R.id.adapter_cqtj_text_jc, "field 'mAdapterCqtjTextJc'");
    view = finder.findRequiredView(source, R.id.adapter_cqtj_text_color, "field 'mAdapterCqtjTextColor'");
    target.mAdapterCqtjTextColor = finder.castView(view, R.id.adapter_cqtj_text_color, "field 'mAdapterCqtjTextColor'");
    view = finder.findRequiredView(source, R.id.adapter_cqtj_text_ral, "field 'adapter_cqtj_text_ral'");
    target.adapter_cqtj_text_ral = finder.castView(view, R.id.adapter_cqtj_text_ral, "field 'adapter_cqtj_text_ral'");
    view = finder.findRequiredView(source, R.id.adapter_cqtj_text, "field 'adapter_cqtj_text'");
    target.adapter_cqtj_text = finder.castView(view, R.id.adapter_cqtj_text, "field 'adapter_cqtj_text'");
  }

  /**
   * Afterwards the holder's fields are null, so it can't be used again without another bind.
   */
  @Override public void unbind(T target) {
    target.mAdapterCqtjTextJc = null;
    target.mAdapterCqtjTextColor = null;
    target.adapter_cqtj_text_ral = null;
    target.adapter_cqtj_text = null;
  }
}
