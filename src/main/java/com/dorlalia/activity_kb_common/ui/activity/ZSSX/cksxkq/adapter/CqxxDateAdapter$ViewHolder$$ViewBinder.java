/*
 * Connects a CqxxDateAdapter.ViewHolder to the views of one list row. bind looks up six required
 * views by resource id in the row, casts each to its field's type and stores it in the matching
 * holder field. unbind sets the same six fields back to null. bind has to run on a row that
 * contains every one of these ids before any holder field is read.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxkq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CqxxDateAdapter$ViewHolder$$ViewBinder<T extends CqxxDateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the row. The quoted text names the field
    // in that error, and castView uses the same text if the view's type doesn't fit the field.
    view = finder.findRequiredView(source, R.id.cqxx_adapter_text_date, "field 'mCqxxAdapterTextDate'");
    target.mCqxxAdapterTextDate = finder.castView(view, R.id.cqxx_adapter_text_date, "field 'mCqxxAdapterTextDate'");
    view = finder.findRequiredView(source, R.id.cqxx_adapter_text_xm, "field 'mCqxxAdapterTextXm'");
    target.mCqxxAdapterTextXm = finder.castView(view, R.id.cqxx_adapter_text_xm, "field 'mCqxxAdapterTextXm'");
    view = finder.findRequiredView(source, R.id.cqxx_adapter_text_lx, "field 'mCqxxAdapterTextLx'");
    target.mCqxxAdapterTextLx = finder.castView(view, R.id.cqxx_adapter_text_lx, "field 'mCqxxAdapterTextLx'");
    view = finder.findRequiredView(source, R.id.cqxx_adapter_text_xsxh, "field 'mCqxxAdapterTextXsxh'");
    target.mCqxxAdapterTextXsxh = finder.castView(view, R.id.cqxx_adapter_text_xsxh, "field 'mCqxxAdapterTextXsxh'");
    view = finder.findRequiredView(source, R.id.cqxx_adapter_text_address, "field 'mCqxxAdapterTextAddress'");
    target.mCqxxAdapterTextAddress = finder.castView(view, R.id.cqxx_adapter_text_address, "field 'mCqxxAdapterTextAddress'");
    view = finder.findRequiredView(source, R.id.cqxx_adapter_text_layout, "field 'mCqxxAdapterTextLayout'");
    target.mCqxxAdapterTextLayout = finder.castView(view, R.id.cqxx_adapter_text_layout, "field 'mCqxxAdapterTextLayout'");
  }

  @Override public void unbind(T target) {
    target.mCqxxAdapterTextDate = null;
    target.mCqxxAdapterTextXm = null;
    target.mCqxxAdapterTextLx = null;
    target.mCqxxAdapterTextXsxh = null;
    target.mCqxxAdapterTextAddress = null;
    target.mCqxxAdapterTextLayout = null;
  }
}
