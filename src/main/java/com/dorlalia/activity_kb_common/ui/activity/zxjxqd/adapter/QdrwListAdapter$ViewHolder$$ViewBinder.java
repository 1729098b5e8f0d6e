/*
 * Binds the two TextViews of a QdrwListAdapter row holder by resource id, and clears them again on
 * unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.zxjxqd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class QdrwListAdapter$ViewHolder$$ViewBinder<T extends QdrwListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field name when an id is absent from the row layout,
   * so a layout without text_date or text_zt fails here at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_date, "field 'textDate'");
    target.textDate = finder.castView(view, R.id.text_date, "field 'textDate'");
    view = finder.findRequiredView(source, R.id.text_zt, "field 'textZt'");
    target.textZt = finder.castView(view, R.id.text_zt, "field 'textZt'");
  }

  @Override public void unbind(T target) {
    target.textDate = null;
    target.textZt = null;
  }
}
