/*
 * Looks up the three views of one QdzAdapter row by resource id and stores them in the matching
 * ViewHolder fields, and unbind clears those same fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class QdzAdapter$ViewHolder$$ViewBinder<T extends QdzAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, so the adapter_qdz layout must
    // hold all three views. castView casts each one to its field's type, and the quoted field name
    // labels the failure message.
    view = finder.findRequiredView(source, R.id.adapter_qdz_xm, "field 'mAdapterQdzXm'");
    target.mAdapterQdzXm = finder.castView(view, R.id.adapter_qdz_xm, "field 'mAdapterQdzXm'");
    view = finder.findRequiredView(source, R.id.adapter_qdz_sj, "field 'mAdapterQdzSj'");
    target.mAdapterQdzSj = finder.castView(view, R.id.adapter_qdz_sj, "field 'mAdapterQdzSj'");
    view = finder.findRequiredView(source, R.id.adapter_qdz_jl, "field 'mAdapterQdzJl'");
    target.mAdapterQdzJl = finder.castView(view, R.id.adapter_qdz_jl, "field 'mAdapterQdzJl'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so a field added to bind needs a matching line in
    // this method.
    target.mAdapterQdzXm = null;
    target.mAdapterQdzSj = null;
    target.mAdapterQdzJl = null;
  }
}
