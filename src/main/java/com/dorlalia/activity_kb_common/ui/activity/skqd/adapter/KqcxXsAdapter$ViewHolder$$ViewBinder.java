/*
 * Fills the nine TextView fields of a KqcxXsAdapter.ViewHolder from a row view, and clears them
 * again. bind looks up each view by its ID in the source, requires it to be present, and casts it
 * to the field's type. The quoted text names the field in the error raised when a lookup or cast
 * fails. unbind sets the same nine fields back to null, so the holder no longer holds the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class KqcxXsAdapter$ViewHolder$$ViewBinder<T extends KqcxXsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for every lookup; each pair sets its field on its own, so the
   * order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_kqtj_xm, "field 'mAdapterKqtjXm'");
    target.mAdapterKqtjXm = finder.castView(view, R.id.adapter_kqtj_xm, "field 'mAdapterKqtjXm'");
    view = finder.findRequiredView(source, R.id.adapter_kqtj_xh, "field 'mAdapterKqtjXh'");
    target.mAdapterKqtjXh = finder.castView(view, R.id.adapter_kqtj_xh, "field 'mAdapterKqtjXh'");
    view = finder.findRequiredView(source, R.id.adapter_kqtj_qq, "field 'mAdapterKqtjQq'");
    target.mAdapterKqtjQq = finder.castView(view, R.id.adapter_kqtj_qq, "field 'mAdapterKqtjQq'");
    view = finder.findRequiredView(source, R.id.adapter_kqtj_sj, "field 'mAdapterKqtjSj'");
    target.mAdapterKqtjSj = finder.castView(view, R.id.adapter_kqtj_sj, "field 'mAdapterKqtjSj'");
    view = finder.findRequiredView(source, R.id.adapter_kqtj_bj, "field 'mAdapterKqtjBj'");
    target.mAdapterKqtjBj = finder.castView(view, R.id.adapter_kqtj_bj, "field 'mAdapterKqtjBj'");
    view = finder.findRequiredView(source, R.id.adapter_kqtj_cd, "field 'mAdapterKqtjCd'");
    target.mAdapterKqtjCd = finder.castView(view, R.id.adapter_kqtj_cd, "field 'mAdapterKqtjCd'");
    view = finder.findRequiredView(source, R.id.adapter_kqtj_zt, "field 'mAdapterKqtjZt'");
    target.mAdapterKqtjZt = finder.castView(view, R.id.adapter_kqtj_zt, "field 'mAdapterKqtjZt'");
    view = finder.findRequiredView(source, R.id.adapter_kqtj_cql, "field 'mAdapterKqtjCql'");
    target.mAdapterKqtjCql = finder.castView(view, R.id.adapter_kqtj_cql, "field 'mAdapterKqtjCql'");
    view = finder.findRequiredView(source, R.id.adapter_kqtj_gj, "field 'adapter_kqtj_gj'");
    target.adapter_kqtj_gj = finder.castView(view, R.id.adapter_kqtj_gj, "field 'adapter_kqtj_gj'");
  }

  /**
   * This must clear every field that bind sets; a field added only to bind keeps its view after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mAdapterKqtjXm = null;
    target.mAdapterKqtjXh = null;
    target.mAdapterKqtjQq = null;
    target.mAdapterKqtjSj = null;
    target.mAdapterKqtjBj = null;
    target.mAdapterKqtjCd = null;
    target.mAdapterKqtjZt = null;
    target.mAdapterKqtjCql = null;
    target.adapter_kqtj_gj = null;
  }
}
