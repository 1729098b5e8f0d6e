/*
 * Binds each ViewHolder field of a row to the view with the matching id, through ButterKnife's
 * finder. unbind clears those fields. Each lookup uses findRequiredView, so a row layout without
 * one of these ids fails at bind time. The string names the field for that error message.
 */
package com.dorlalia.activity_kb_common.ui.activity.sxdk.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class KqckAdapter$ViewHolder$$ViewBinder<T extends KqckAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_1, "field 'title_1'");
    target.title_1 = finder.castView(view, R.id.title_1, "field 'title_1'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.nr_dknr, "field 'nr_dknr'");
    target.nr_dknr = finder.castView(view, R.id.nr_dknr, "field 'nr_dknr'");
    view = finder.findRequiredView(source, R.id.nr_dksd, "field 'nr_dksd'");
    target.nr_dksd = finder.castView(view, R.id.nr_dksd, "field 'nr_dksd'");
    view = finder.findRequiredView(source, R.id.nr_dkzt, "field 'nr_dkzt'");
    target.nr_dkzt = finder.castView(view, R.id.nr_dkzt, "field 'nr_dkzt'");
  }

  /**
   * Nulls every field set in bind so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.title_1 = null;
    target.time = null;
    target.nr_dknr = null;
    target.nr_dksd = null;
    target.nr_dkzt = null;
  }
}
