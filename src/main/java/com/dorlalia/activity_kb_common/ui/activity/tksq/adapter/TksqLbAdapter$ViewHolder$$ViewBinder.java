/*
 * Binds the ten TextView fields of a TksqLbAdapter row holder to the views with matching resource
 * ids, and clears them on unbind. The holder's constructor calls ButterKnife.bind, which runs bind
 * before getView reads any field. If an id is absent from the row layout, findRequiredView raises
 * an error naming the field, so a layout change fails at bind time.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class TksqLbAdapter$ViewHolder$$ViewBinder<T extends TksqLbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up one id under source and casts it to the declared field type; the quoted
   * string only labels the field in the finder's error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tksq_text_kc, "field 'tksqTextKc'");
    target.tksqTextKc = finder.castView(view, R.id.tksq_text_kc, "field 'tksqTextKc'");
    view = finder.findRequiredView(source, R.id.tksq_text_xf, "field 'tksqTextXf'");
    target.tksqTextXf = finder.castView(view, R.id.tksq_text_xf, "field 'tksqTextXf'");
    view = finder.findRequiredView(source, R.id.tksq_text_zxs, "field 'tksqTextZxs'");
    target.tksqTextZxs = finder.castView(view, R.id.tksq_text_zxs, "field 'tksqTextZxs'");
    view = finder.findRequiredView(source, R.id.tksq_text_bh, "field 'tksqTextBh'");
    target.tksqTextBh = finder.castView(view, R.id.tksq_text_bh, "field 'tksqTextBh'");
    view = finder.findRequiredView(source, R.id.tksq_text_rs, "field 'tksqTextRs'");
    target.tksqTextRs = finder.castView(view, R.id.tksq_text_rs, "field 'tksqTextRs'");
    view = finder.findRequiredView(source, R.id.tksq_text_zc, "field 'tksqTextZc'");
    target.tksqTextZc = finder.castView(view, R.id.tksq_text_zc, "field 'tksqTextZc'");
    view = finder.findRequiredView(source, R.id.tksq_text_jc, "field 'tksqTextJc'");
    target.tksqTextJc = finder.castView(view, R.id.tksq_text_jc, "field 'tksqTextJc'");
    view = finder.findRequiredView(source, R.id.tksq_text_skdd, "field 'tksqTextSkdd'");
    target.tksqTextSkdd = finder.castView(view, R.id.tksq_text_skdd, "field 'tksqTextSkdd'");
    view = finder.findRequiredView(source, R.id.tksq_text_js, "field 'tksqTextJs'");
    target.tksqTextJs = finder.castView(view, R.id.tksq_text_js, "field 'tksqTextJs'");
    view = finder.findRequiredView(source, R.id.tksq_text_sq, "field 'tksqTextSq'");
    target.tksqTextSq = finder.castView(view, R.id.tksq_text_sq, "field 'tksqTextSq'");
  }

  /**
   * Drops the references to all ten views so the holder no longer keeps the row's views; any field
   * read after this is null.
   */
  @Override public void unbind(T target) {
    target.tksqTextKc = null;
    target.tksqTextXf = null;
    target.tksqTextZxs = null;
    target.tksqTextBh = null;
    target.tksqTextRs = null;
    target.tksqTextZc = null;
    target.tksqTextJc = null;
    target.tksqTextSkdd = null;
    target.tksqTextJs = null;
    target.tksqTextSq = null;
  }
}
