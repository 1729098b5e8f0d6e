/*
 * Fills the four view fields of a place-row holder by id from the row view passed as source, and
 * unbind sets them back to null. Every lookup is required, so the row layout must contain all four
 * ids or binding fails with the quoted field description.
 */
package com.dorlalia.activity_kb_common.ui.activity.tkjl.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class TkjlDdxxAdapter$ViewHolder$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.tkjl.adapter.TkjlDdxxAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tkjl_text_xq, "field 'mTkjlTextXq'");
    target.mTkjlTextXq = finder.castView(view, R.id.tkjl_text_xq, "field 'mTkjlTextXq'");
    view = finder.findRequiredView(source, R.id.tkjl_text_jxl, "field 'mTkjlTextJxl'");
    target.mTkjlTextJxl = finder.castView(view, R.id.tkjl_text_jxl, "field 'mTkjlTextJxl'");
    view = finder.findRequiredView(source, R.id.tkjl_text_js, "field 'mTkjlTextJs'");
    target.mTkjlTextJs = finder.castView(view, R.id.tkjl_text_js, "field 'mTkjlTextJs'");
    // The row's container layout is bound here because the adapter attaches the selection click to
    // it rather than to any single text view.
    view = finder.findRequiredView(source, R.id.tkjl_layout_dd, "field 'mTkjlLayoutDd'");
    target.mTkjlLayoutDd = finder.castView(view, R.id.tkjl_layout_dd, "field 'mTkjlLayoutDd'");
  }

  @Override public void unbind(T target) {
    target.mTkjlTextXq = null;
    target.mTkjlTextJxl = null;
    target.mTkjlTextJs = null;
    target.mTkjlLayoutDd = null;
  }
}
