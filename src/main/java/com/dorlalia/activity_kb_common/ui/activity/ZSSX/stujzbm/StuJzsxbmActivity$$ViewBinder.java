/*
 * Connects the views of the activity's layout to its fields and wires the submit text view's
 * clicks to the activity's onClick. bind looks up each view by resource id in the source, checks
 * its type and stores it on the target, while unbind sets the same eleven fields back to null. The
 * target's view fields stay null until bind has run, and unbind clears them again.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.stujzbm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class StuJzsxbmActivity$$ViewBinder<T extends StuJzsxbmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every one of these views must exist in activity_stu_jzsxbm. castView then checks
    // that the found view has the declared class.
    view = (View) finder.findRequiredView(source, R.id.screen_stu_jzsxbm_xh_text, "field 'mScreenStuJzsxbmXhText'");
    target.mScreenStuJzsxbmXhText = (TextView) finder.castView(view, R.id.screen_stu_jzsxbm_xh_text, "field 'mScreenStuJzsxbmXhText'");
    view = (View) finder.findRequiredView(source, R.id.screen_stu_jzsxbm_xm_text, "field 'mScreenStuJzsxbmXmText'");
    target.mScreenStuJzsxbmXmText = (TextView) finder.castView(view, R.id.screen_stu_jzsxbm_xm_text, "field 'mScreenStuJzsxbmXmText'");
    view = (View) finder.findRequiredView(source, R.id.screen_stu_jzsxbm_xn_text, "field 'mScreenStuJzsxbmXnText'");
    target.mScreenStuJzsxbmXnText = (TextView) finder.castView(view, R.id.screen_stu_jzsxbm_xn_text, "field 'mScreenStuJzsxbmXnText'");
    view = (View) finder.findRequiredView(source, R.id.screen_stu_jzsxbm_qzsj_text, "field 'mScreenStuJzsxbmQzsjText'");
    target.mScreenStuJzsxbmQzsjText = (TextView) finder.castView(view, R.id.screen_stu_jzsxbm_qzsj_text, "field 'mScreenStuJzsxbmQzsjText'");
    view = (View) finder.findRequiredView(source, R.id.screen_stu_jzsxbm_bz_text, "field 'mScreenStuJzsxbmBzText'");
    target.mScreenStuJzsxbmBzText = (TextView) finder.castView(view, R.id.screen_stu_jzsxbm_bz_text, "field 'mScreenStuJzsxbmBzText'");
    view = (View) finder.findRequiredView(source, R.id.screen_stu_jzsxbm_layout, "field 'mScreenStuJzsxbmLayout'");
    target.mScreenStuJzsxbmLayout = (LinearLayout) finder.castView(view, R.id.screen_stu_jzsxbm_layout, "field 'mScreenStuJzsxbmLayout'");
    // This id serves both a field and the click handler, which is why its description names both.
    view = (View) finder.findRequiredView(source, R.id.screen_stu_jzsxbm_tj_text, "field 'mScreenStuJzsxbmTjText' and method 'onClick'");
    target.mScreenStuJzsxbmTjText = (TextView) finder.castView(view, R.id.screen_stu_jzsxbm_tj_text, "field 'mScreenStuJzsxbmTjText'");
    // ButterKnife's debouncing listener drops extra clicks that arrive right after one already
    // being handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.screen_stu_jzsxbm_line_text, "field 'mScreenStuJzsxbmLineText'");
    target.mScreenStuJzsxbmLineText = (TextView) finder.castView(view, R.id.screen_stu_jzsxbm_line_text, "field 'mScreenStuJzsxbmLineText'");
    // The 404 area is bound as a LinearLayout, and castView fails if the layout declares another
    // type for this id.
    view = (View) finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
    target.mScreen404Image = (LinearLayout) finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
    view = (View) finder.findRequiredView(source, R.id.screen_stu_jzsxbm_sxgw_layout, "field 'mScreenSxgwlayout'");
    target.mScreenSxgwlayout = (LinearLayout) finder.castView(view, R.id.screen_stu_jzsxbm_sxgw_layout, "field 'mScreenSxgwlayout'");
    view = (View) finder.findRequiredView(source, R.id.screen_stu_jzsxbm_sxgw_text, "field 'mScreenSxgwtext'");
    target.mScreenSxgwtext = (TextView) finder.castView(view, R.id.screen_stu_jzsxbm_sxgw_text, "field 'mScreenSxgwtext'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays on the view.
    target.mScreenStuJzsxbmXhText = null;
    target.mScreenStuJzsxbmXmText = null;
    target.mScreenStuJzsxbmXnText = null;
    target.mScreenStuJzsxbmQzsjText = null;
    target.mScreenStuJzsxbmBzText = null;
    target.mScreenStuJzsxbmLayout = null;
    target.mScreenStuJzsxbmTjText = null;
    target.mScreenStuJzsxbmLineText = null;
    target.mScreen404Image = null;
    target.mScreenSxgwlayout = null;
    target.mScreenSxgwtext = null;
  }
}
