/*
 * Binds four views from the results-list layout into the matching fields of a CghjAllActivity by
 * resource id, and nulls them again on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.cghj;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CghjAllActivity$$ViewBinder<T extends CghjAllActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to the field's declared type, so a layout
   * missing any of these ids fails the bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Clears every field bound above, so the target keeps no references to the destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.mCghjListLb = null;
    target.mImage = null;
    target.mText = null;
    target.mScreen404Image = null;
  }
}
