/*
 * ButterKnife binder for CghjXqActivity: bind looks up each of the activity's seven annotated
 * views by resource id in source and stores it, cast to that field's type, in the matching field,
 * and unbind sets the same fields back to null. bind has to run after the layout is inflated and
 * before the activity reads any of these fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.cghj;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CghjXqActivity$$ViewBinder<T extends CghjXqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the quoted description names the field in the error
    // ButterKnife reports when a required id is missing, and castView returns the view typed as
    // the field it is assigned to.
    View view;
        view = (View) finder.findRequiredView(source, R.id.title_banner, "field 'mTitleBanner'");
        target.mTitleBanner = finder.castView(view, R.id.title_banner, "field 'mTitleBanner'");
        view = (View) finder.findRequiredView(source, R.id.xx_title_ll, "field 'mXxTitleLl'");
        target.mXxTitleLl = finder.castView(view, R.id.xx_title_ll, "field 'mXxTitleLl'");
        view = (View) finder.findRequiredView(source, R.id.layout_date, "field 'mLayoutDate'");
        target.mLayoutDate = finder.castView(view, R.id.layout_date, "field 'mLayoutDate'");
        view = (View) finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = (View) finder.findRequiredView(source, R.id.text, "field 'mText'");
        target.mText = finder.castView(view, R.id.text, "field 'mText'");
        view = (View) finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
        target.mScreen404Image = finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
        view = (View) finder.findRequiredView(source, R.id.scroll_date, "field 'mScrollDate'");
        target.mScrollDate = finder.castView(view, R.id.scroll_date, "field 'mScrollDate'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBanner = null;
    target.mXxTitleLl = null;
    target.mLayoutDate = null;
    target.mImage = null;
    target.mText = null;
    target.mScreen404Image = null;
    target.mScrollDate = null;
  }
}
