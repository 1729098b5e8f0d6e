/*
 * Copies six views from an inflated layout into the matching fields of a BsdtDxDgActivity, and
 * later clears them. bind resolves each id through the finder against source and casts the view to
 * the field's declared type. unbind sets the same six fields back to null, so the fields hold
 * views only between the two calls.
 */
package com.dorlalia.activity_kb_common.ui.activity.bsdt.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class BsdtDxDgActivity$$ViewBinder<T extends BsdtDxDgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here with an
   * error naming the field, instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.school_name, "field 'mSchoolName'");
    target.mSchoolName = finder.castView(view, R.id.school_name, "field 'mSchoolName'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'mLlSelect'");
    target.mLlSelect = finder.castView(view, R.id.ll_select, "field 'mLlSelect'");
    view = finder.findRequiredView(source, R.id.daqzdg_layout_date, "field 'mLayoutDate'");
    target.mLayoutDate = finder.castView(view, R.id.daqzdg_layout_date, "field 'mLayoutDate'");
    view = finder.findRequiredView(source, R.id.myTextview_image, "field 'mMyTextviewImage'");
    target.mMyTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'mMyTextviewImage'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'");
    target.mMyTextview = finder.castView(view, R.id.myTextview, "field 'mMyTextview'");
    view = finder.findRequiredView(source, R.id.daqzdg_scroll_date, "field 'mScrollDate'");
    target.mScrollDate = finder.castView(view, R.id.daqzdg_scroll_date, "field 'mScrollDate'");
  }

  /**
   * After this the activity's view fields are null, so code that runs later must not touch them.
   */
  @Override public void unbind(T target) {
    target.mSchoolName = null;
    target.mLlSelect = null;
    target.mLayoutDate = null;
    target.mMyTextviewImage = null;
    target.mMyTextview = null;
    target.mScrollDate = null;
  }
}
