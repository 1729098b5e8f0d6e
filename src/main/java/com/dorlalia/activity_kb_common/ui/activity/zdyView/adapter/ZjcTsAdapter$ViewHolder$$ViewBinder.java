/*
 * Connects the row holder of ZjcTsAdapter to its layout: bind finds the two required text views by
 * ID in the row, casts them to the field type and stores them on the holder, and unbind sets both
 * fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class ZjcTsAdapter$ViewHolder$$ViewBinder<T extends ZjcTsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zjc_text_jcxl, "field 'zjcTextJcxl'");
    target.zjcTextJcxl = finder.castView(view, R.id.zjc_text_jcxl, "field 'zjcTextJcxl'");
    view = finder.findRequiredView(source, R.id.zjc_text_xz, "field 'zjcTextXz'");
    target.zjcTextXz = finder.castView(view, R.id.zjc_text_xz, "field 'zjcTextXz'");
  }

  @Override public void unbind(T target) {
    target.zjcTextJcxl = null;
    target.zjcTextXz = null;
  }
}
