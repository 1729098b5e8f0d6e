/*
 * Wires the seven views of a CqListAdapter row holder. bind looks up each id in the source through
 * the ButterKnife finder and casts the view to the field's declared type; a required lookup that
 * finds no view fails with the quoted field name. unbind nulls the same seven fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CqListAdapter$ViewHolder$$ViewBinder<T extends CqListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{
  /**
   * Each pair of calls fills one field: find the view by id, then cast it. The string only labels
   * the field in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.cq_text_cjrq, "field 'cqTextCjrq'");
    target.cqTextCjrq = finder.castView(view, R.id.cq_text_cjrq, "field 'cqTextCjrq'");
    view = finder.findRequiredView(source, R.id.cq_text_qzrq, "field 'cqTextQzrq'");
    target.cqTextQzrq = finder.castView(view, R.id.cq_text_qzrq, "field 'cqTextQzrq'");
    view = finder.findRequiredView(source, R.id.cq_text_sj, "field 'cqTextSj'");
    target.cqTextSj = finder.castView(view, R.id.cq_text_sj, "field 'cqTextSj'");
    view = finder.findRequiredView(source, R.id.cq_text_cqfs, "field 'cqTextCqfs'");
    target.cqTextCqfs = finder.castView(view, R.id.cq_text_cqfs, "field 'cqTextCqfs'");
    view = finder.findRequiredView(source, R.id.cq_text_mc, "field 'cqTextMc'");
    target.cqTextMc = finder.castView(view, R.id.cq_text_mc, "field 'cqTextMc'");
    view = finder.findRequiredView(source, R.id.cq_text_qdzt, "field 'cqTextQdzt'");
    target.cqTextQdzt = finder.castView(view, R.id.cq_text_qdzt, "field 'cqTextQdzt'");
    view = finder.findRequiredView(source, R.id.cq_layout_qzrq, "field 'cqLayoutQzrq'");
    target.cqLayoutQzrq = finder.castView(view, R.id.cq_layout_qzrq, "field 'cqLayoutQzrq'");
  }

  /**
   * Clears every field that bind set, in the same order, so the holder stops referencing the row's
   * views.
   */
  @Override public void unbind(T target)
  {
    target.cqTextCjrq = null;
    target.cqTextQzrq = null;
    target.cqTextSj = null;
    target.cqTextCqfs = null;
    target.cqTextMc = null;
    target.cqTextQdzt = null;
    target.cqLayoutQzrq = null;
  }
}
