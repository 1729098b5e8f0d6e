/*
 * Connects the activity's twenty annotated view fields to the views of its layout, and wires
 * clicks on the submit view to the activity's onClick. bind looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's declared type and stores it on target. unbind
 * sets the same twenty fields back to null. bind must run after the layout exists, because every
 * lookup is required and a missing view stops binding with an exception.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.stufssxbm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.MyEditTextView;

/**
 * ButterKnife finds this class by the activity's class name plus the $$ViewBinder suffix when
 * ButterKnife.bind(this) runs, so renaming one class without the other breaks binding.
 */
public class StuFssxbmActivity$$ViewBinder<T extends StuFssxbmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, just long enough to cast it and, for the submit
    // view, to attach the listener.
    View view;
    // findRequiredView throws when the id is absent from source and puts the quoted description in
    // the message, so a layout missing any of these ids fails here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_xh_text, "field 'mScreenStuFssxbmXhText'");
    // castView fails with the same description when the view found is not of the field's type, for
    // example if the layout gave this id to something that is not a TextView.
    target.mScreenStuFssxbmXhText = (TextView) finder.castView(view, R.id.screen_stu_fssxbm_xh_text, "field 'mScreenStuFssxbmXhText'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_xm_text, "field 'mScreenStuFssxbmXmText'");
    target.mScreenStuFssxbmXmText = (TextView) finder.castView(view, R.id.screen_stu_fssxbm_xm_text, "field 'mScreenStuFssxbmXmText'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_xn_text, "field 'mScreenStuFssxbmXnText'");
    target.mScreenStuFssxbmXnText = (TextView) finder.castView(view, R.id.screen_stu_fssxbm_xn_text, "field 'mScreenStuFssxbmXnText'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_qzsj_text, "field 'mScreenStuFssxbmQzsjText'");
    target.mScreenStuFssxbmQzsjText = (TextView) finder.castView(view, R.id.screen_stu_fssxbm_qzsj_text, "field 'mScreenStuFssxbmQzsjText'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_staues_text, "field 'mScreenStuFssxbmStauesText'");
    target.mScreenStuFssxbmStauesText = (TextView) finder.castView(view, R.id.screen_stu_fssxbm_staues_text, "field 'mScreenStuFssxbmStauesText'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_staues_bz_text, "field 'mScreenStuFssxbmStauesBzText'");
    target.mScreenStuFssxbmStauesBzText = (TextView) finder.castView(view, R.id.screen_stu_fssxbm_staues_bz_text, "field 'mScreenStuFssxbmStauesBzText'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_staues_line_text, "field 'mScreenStuFssxbmStauesLineText'");
    target.mScreenStuFssxbmStauesLineText = (TextView) finder.castView(view, R.id.screen_stu_fssxbm_staues_line_text, "field 'mScreenStuFssxbmStauesLineText'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_dwmc_edit, "field 'mScreenStuFssxbmDwmcEdit'");
    // These nine form inputs are cast to the custom MyEditTextView, so the layout must use that
    // class for each of these ids.
    target.mScreenStuFssxbmDwmcEdit = (MyEditTextView) finder.castView(view, R.id.screen_stu_fssxbm_dwmc_edit, "field 'mScreenStuFssxbmDwmcEdit'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_dwdz_edit, "field 'mScreenStuFssxbmDwdzEdit'");
    target.mScreenStuFssxbmDwdzEdit = (MyEditTextView) finder.castView(view, R.id.screen_stu_fssxbm_dwdz_edit, "field 'mScreenStuFssxbmDwdzEdit'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_sxgw_edit, "field 'mScreenStuFssxbmSxgwEdit'");
    target.mScreenStuFssxbmSxgwEdit = (MyEditTextView) finder.castView(view, R.id.screen_stu_fssxbm_sxgw_edit, "field 'mScreenStuFssxbmSxgwEdit'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_qyzdjs_edit, "field 'mScreenStuFssxbmQyzdjsEdit'");
    target.mScreenStuFssxbmQyzdjsEdit = (MyEditTextView) finder.castView(view, R.id.screen_stu_fssxbm_qyzdjs_edit, "field 'mScreenStuFssxbmQyzdjsEdit'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_lxfs_edit, "field 'mScreenStuFssxbmLxfsEdit'");
    target.mScreenStuFssxbmLxfsEdit = (MyEditTextView) finder.castView(view, R.id.screen_stu_fssxbm_lxfs_edit, "field 'mScreenStuFssxbmLxfsEdit'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_sqsy_edit, "field 'mScreenStuFssxbmSqsyEdit'");
    target.mScreenStuFssxbmSqsyEdit = (MyEditTextView) finder.castView(view, R.id.screen_stu_fssxbm_sqsy_edit, "field 'mScreenStuFssxbmSqsyEdit'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_sxnr_edit, "field 'mScreenStuFssxbmSxnrEdit'");
    target.mScreenStuFssxbmSxnrEdit = (MyEditTextView) finder.castView(view, R.id.screen_stu_fssxbm_sxnr_edit, "field 'mScreenStuFssxbmSxnrEdit'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_sxqjlxfs_edit, "field 'mScreenStuFssxbmSxqjlxfsEdit'");
    target.mScreenStuFssxbmSxqjlxfsEdit = (MyEditTextView) finder.castView(view, R.id.screen_stu_fssxbm_sxqjlxfs_edit, "field 'mScreenStuFssxbmSxqjlxfsEdit'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_bz_edit, "field 'mScreenStuFssxbmBzEdit'");
    target.mScreenStuFssxbmBzEdit = (MyEditTextView) finder.castView(view, R.id.screen_stu_fssxbm_bz_edit, "field 'mScreenStuFssxbmBzEdit'");
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_layout, "field 'mScreenStuFssxbmLayout'");
    target.mScreenStuFssxbmLayout = (LinearLayout) finder.castView(view, R.id.screen_stu_fssxbm_layout, "field 'mScreenStuFssxbmLayout'");
    // The description names both the field and onClick because this one view serves both, and the
    // error for a missing id reports both.
    view = finder.findRequiredView(source, R.id.screen_stu_fssxbm_tj_text, "field 'mScreenStuFssxbmTjText' and method 'onClick'");
    target.mScreenStuFssxbmTjText = (TextView) finder.castView(view, R.id.screen_stu_fssxbm_tj_text, "field 'mScreenStuFssxbmTjText'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until a
    // re-enable it posts to the view's queue has run, so a quick double tap yields a single
    // onClick call and a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is final so the anonymous listener can reach it, and the listener keeps that
        // reference even after unbind clears the fields.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_stu_fssxbm, "field 'mActivityStuFssxbm'");
    target.mActivityStuFssxbm = (LinearLayout) finder.castView(view, R.id.activity_stu_fssxbm, "field 'mActivityStuFssxbm'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'");
    target.mMyTextview = (LinearLayout) finder.castView(view, R.id.myTextview, "field 'mMyTextview'");
  }

  /**
   * Clears every field that bind set, twenty in all, so the activity no longer points at the
   * views; the click listener attached in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.mScreenStuFssxbmXhText = null;
    target.mScreenStuFssxbmXmText = null;
    target.mScreenStuFssxbmXnText = null;
    target.mScreenStuFssxbmQzsjText = null;
    target.mScreenStuFssxbmStauesText = null;
    target.mScreenStuFssxbmStauesBzText = null;
    target.mScreenStuFssxbmStauesLineText = null;
    target.mScreenStuFssxbmDwmcEdit = null;
    target.mScreenStuFssxbmDwdzEdit = null;
    target.mScreenStuFssxbmSxgwEdit = null;
    target.mScreenStuFssxbmQyzdjsEdit = null;
    target.mScreenStuFssxbmLxfsEdit = null;
    target.mScreenStuFssxbmSqsyEdit = null;
    target.mScreenStuFssxbmSxnrEdit = null;
    target.mScreenStuFssxbmSxqjlxfsEdit = null;
    target.mScreenStuFssxbmBzEdit = null;
    target.mScreenStuFssxbmLayout = null;
    target.mScreenStuFssxbmTjText = null;
    target.mActivityStuFssxbm = null;
    target.mMyTextview = null;
  }
}
