/*
 * Finds the single container of an LwsyLbAdapter row by id and stores it in the holder's
 * mLwsyLayoutDate field, failing with an error that names the field if the layout lacks that view,
 * and unbind drops the reference again.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class LwsyLbAdapter$ViewHolder$$ViewBinder<T extends LwsyLbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lwsy_layout_date, "field 'mLwsyLayoutDate'");
    target.mLwsyLayoutDate = finder.castView(view, R.id.lwsy_layout_date, "field 'mLwsyLayoutDate'");
  }

  @Override public void unbind(T target) {
    target.mLwsyLayoutDate = null;
  }
}
