/*
 * Fills the four view fields of Cjoption from a source view and clears them on unbind. Each lookup
 * throws with the quoted field description when the id is missing, and each cast throws when the
 * view has a different type.
 */
package com.dorlalia.activity_kb_common.ui.activity.cjfb.option;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class Cjoption$$ViewBinder<T extends Cjoption> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cj_option_text_dj, "field 'mCjOptionTextDj'");
    target.mCjOptionTextDj = finder.castView(view, R.id.cj_option_text_dj, "field 'mCjOptionTextDj'");
    view = finder.findRequiredView(source, R.id.cj_option_text_hj, "field 'mCjOptionTextHj'");
    target.mCjOptionTextHj = finder.castView(view, R.id.cj_option_text_hj, "field 'mCjOptionTextHj'");
    view = finder.findRequiredView(source, R.id.cj_option_text_bfb, "field 'mCjOptionTextBfb'");
    target.mCjOptionTextBfb = finder.castView(view, R.id.cj_option_text_bfb, "field 'mCjOptionTextBfb'");
    view = finder.findRequiredView(source, R.id.xf_option_layout, "field 'mXfOptionLayout'");
    target.mXfOptionLayout = finder.castView(view, R.id.xf_option_layout, "field 'mXfOptionLayout'");
  }

  /**
   * Setting the fields to null releases the views, so the option no longer holds them after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mCjOptionTextDj = null;
    target.mCjOptionTextHj = null;
    target.mCjOptionTextBfb = null;
    target.mXfOptionLayout = null;
  }
}
