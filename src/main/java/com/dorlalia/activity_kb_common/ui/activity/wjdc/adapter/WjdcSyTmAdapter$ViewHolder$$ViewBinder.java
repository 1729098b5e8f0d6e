/*
 * Looks up the three text views of a WjdcSyTmAdapter.ViewHolder by resource id, casts them into
 * the holder's fields, and clears those fields on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WjdcSyTmAdapter$ViewHolder$$ViewBinder<T extends WjdcSyTmAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails with the quoted field description, so the row layout must contain all
    // three ids.
    view = finder.findRequiredView(source, R.id.dj_text_tx, "field 'dj_text_tx'");
    target.dj_text_tx = finder.castView(view, R.id.dj_text_tx, "field 'dj_text_tx'");
    view = finder.findRequiredView(source, R.id.dj_text_yzdrs, "field 'dj_text_yzdrs'");
    target.dj_text_yzdrs = finder.castView(view, R.id.dj_text_yzdrs, "field 'dj_text_yzdrs'");
    view = finder.findRequiredView(source, R.id.dj_text_zt, "field 'dj_text_zt'");
    target.dj_text_zt = finder.castView(view, R.id.dj_text_zt, "field 'dj_text_zt'");
  }

  /**
   * Nulls each field that bind set, releasing the row's views.
   */
  @Override public void unbind(T target) {
    target.dj_text_tx = null;
    target.dj_text_yzdrs = null;
    target.dj_text_zt = null;
  }
}
