/*
 * Binds five views from the per-project layout, including the header container, into the fields of
 * a CghjLbActivity by id and clears them on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.cghj;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CghjLbActivity$$ViewBinder<T extends CghjLbActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required and casts to the field's type, so a missing id stops the bind before
   * later fields are set; the order only matters for which missing id is reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cghj_layout_title, "field 'mCghjLayoutTitle'");
    target.mCghjLayoutTitle = finder.castView(view, R.id.cghj_layout_title, "field 'mCghjLayoutTitle'");
    view = finder.findRequiredView(source, R.id.cghj_list_lb, "field 'mCghjListLb'");
    target.mCghjListLb = finder.castView(view, R.id.cghj_list_lb, "field 'mCghjListLb'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
    target.mScreen404Image = finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
  }

  /**
   * Nulls all five bound fields so the activity releases its views.
   */
  @Override public void unbind(T target) {
    target.mCghjLayoutTitle = null;
    target.mCghjListLb = null;
    target.mImage = null;
    target.mText = null;
    target.mScreen404Image = null;
  }
}
