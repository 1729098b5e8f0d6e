/*
 * Connects the sixteen TextView fields of XsAdapter.ViewHolder to an inflated adapter_xs_ssxx row
 * and releases them again. The fields come in eight pairs, each a title view (adapter_title_*)
 * followed by its value view (adapter_*). bind looks up and casts each id in turn, and unbind
 * nulls every field. ButterKnife.bind in the holder's constructor finds this class by its name, so
 * the holder's class and field names must match what is written here.
 */
package com.dorlalia.activity_kb_common.ui.activity.ssxx.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XsAdapter$ViewHolder$$ViewBinder<T extends XsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to ButterKnife.bind; view is reused as a scratch variable for
   * each lookup before the cast result is stored.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, so all sixteen ids must exist in the row
    // layout; the quoted field name appears in that error.
    view = finder.findRequiredView(source, R.id.adapter_title_xq, "field 'mAdapterTitleXq'");
    // castView casts to the declared field type, TextView here, and fails if the found view has
    // another type.
    target.mAdapterTitleXq = finder.castView(view, R.id.adapter_title_xq, "field 'mAdapterTitleXq'");
    view = finder.findRequiredView(source, R.id.adapter_xq, "field 'mAdapterXq'");
    target.mAdapterXq = finder.castView(view, R.id.adapter_xq, "field 'mAdapterXq'");
    view = finder.findRequiredView(source, R.id.adapter_title_ssl, "field 'mAdapterTitleSsl'");
    target.mAdapterTitleSsl = finder.castView(view, R.id.adapter_title_ssl, "field 'mAdapterTitleSsl'");
    view = finder.findRequiredView(source, R.id.adapter_ssl, "field 'mAdapterSsl'");
    target.mAdapterSsl = finder.castView(view, R.id.adapter_ssl, "field 'mAdapterSsl'");
    view = finder.findRequiredView(source, R.id.adapter_title_dy, "field 'mAdapterTitleDy'");
    target.mAdapterTitleDy = finder.castView(view, R.id.adapter_title_dy, "field 'mAdapterTitleDy'");
    view = finder.findRequiredView(source, R.id.adapter_dy, "field 'mAdapterDy'");
    target.mAdapterDy = finder.castView(view, R.id.adapter_dy, "field 'mAdapterDy'");
    view = finder.findRequiredView(source, R.id.adapter_title_lc, "field 'mAdapterTitleLc'");
    target.mAdapterTitleLc = finder.castView(view, R.id.adapter_title_lc, "field 'mAdapterTitleLc'");
    view = finder.findRequiredView(source, R.id.adapter_lc, "field 'mAdapterLc'");
    target.mAdapterLc = finder.castView(view, R.id.adapter_lc, "field 'mAdapterLc'");
    // Same title-then-value pattern; the order of lookups does not matter, since each one uses its
    // own id.
    view = finder.findRequiredView(source, R.id.adapter_title_ss, "field 'mAdapterTitleSs'");
    target.mAdapterTitleSs = finder.castView(view, R.id.adapter_title_ss, "field 'mAdapterTitleSs'");
    view = finder.findRequiredView(source, R.id.adapter_ss, "field 'mAdapterSs'");
    target.mAdapterSs = finder.castView(view, R.id.adapter_ss, "field 'mAdapterSs'");
    view = finder.findRequiredView(source, R.id.adapter_title_cwh, "field 'mAdapterTitleCwh'");
    target.mAdapterTitleCwh = finder.castView(view, R.id.adapter_title_cwh, "field 'mAdapterTitleCwh'");
    view = finder.findRequiredView(source, R.id.adapter_cwh, "field 'mAdapterCwh'");
    target.mAdapterCwh = finder.castView(view, R.id.adapter_cwh, "field 'mAdapterCwh'");
    view = finder.findRequiredView(source, R.id.adapter_title_ssdj, "field 'mAdapterTitleSsdj'");
    target.mAdapterTitleSsdj = finder.castView(view, R.id.adapter_title_ssdj, "field 'mAdapterTitleSsdj'");
    view = finder.findRequiredView(source, R.id.adapter_ssdj, "field 'mAdapterSsdj'");
    target.mAdapterSsdj = finder.castView(view, R.id.adapter_ssdj, "field 'mAdapterSsdj'");
    view = finder.findRequiredView(source, R.id.adapter_title_rzrq, "field 'mAdapterTitleRzrq'");
    target.mAdapterTitleRzrq = finder.castView(view, R.id.adapter_title_rzrq, "field 'mAdapterTitleRzrq'");
    // Last pair; any field added to ViewHolder needs a matching lookup here and a null in unbind.
    view = finder.findRequiredView(source, R.id.adapter_rzrq, "field 'mAdapterRzrq'");
    target.mAdapterRzrq = finder.castView(view, R.id.adapter_rzrq, "field 'mAdapterRzrq'");
  }

  /**
   * Sets all sixteen fields back to null so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.mAdapterTitleXq = null;
    target.mAdapterXq = null;
    target.mAdapterTitleSsl = null;
    target.mAdapterSsl = null;
    target.mAdapterTitleDy = null;
    target.mAdapterDy = null;
    target.mAdapterTitleLc = null;
    target.mAdapterLc = null;
    target.mAdapterTitleSs = null;
    target.mAdapterSs = null;
    target.mAdapterTitleCwh = null;
    target.mAdapterCwh = null;
    target.mAdapterTitleSsdj = null;
    target.mAdapterSsdj = null;
    target.mAdapterTitleRzrq = null;
    target.mAdapterRzrq = null;
  }
}
