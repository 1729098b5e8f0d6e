/*
 * Binds the activity's view fields to views in its layout by resource id and later clears them.
 * bind looks up each id in the given source, casts the view to the field's type and stores it on
 * the target. unbind nulls the same eleven fields, so the target holds no view references after
 * unbinding. The quoted field names in each call are only description text used in error messages.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class YxzkcsqActivity$$ViewBinder<T extends YxzkcsqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails during
   * binding instead of leaving a field null. Every castView call must repeat the id used in its
   * lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yxzkcsq_text_yx, "field 'mYxzkcsqTextYx'");
    target.mYxzkcsqTextYx = finder.castView(view, R.id.yxzkcsq_text_yx, "field 'mYxzkcsqTextYx'");
    view = finder.findRequiredView(source, R.id.yxzkcsq_layout_yx, "field 'mYxzkcsqLayoutYx'");
    target.mYxzkcsqLayoutYx = finder.castView(view, R.id.yxzkcsq_layout_yx, "field 'mYxzkcsqLayoutYx'");
    view = finder.findRequiredView(source, R.id.yxzkcsq_text_sj, "field 'mYxzkcsqTextSj'");
    target.mYxzkcsqTextSj = finder.castView(view, R.id.yxzkcsq_text_sj, "field 'mYxzkcsqTextSj'");
    view = finder.findRequiredView(source, R.id.yxzkcsq_list, "field 'mYxzkcsqList'");
    target.mYxzkcsqList = finder.castView(view, R.id.yxzkcsq_list, "field 'mYxzkcsqList'");
    view = finder.findRequiredView(source, R.id.activity_yxzkcsq, "field 'mActivityYxzkcsq'");
    target.mActivityYxzkcsq = finder.castView(view, R.id.activity_yxzkcsq, "field 'mActivityYxzkcsq'");
    view = finder.findRequiredView(source, R.id.yxzkcsq_text_ts, "field 'mYxzkcsqTextTs'");
    target.mYxzkcsqTextTs = finder.castView(view, R.id.yxzkcsq_text_ts, "field 'mYxzkcsqTextTs'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
    view = finder.findRequiredView(source, R.id.yxzkcsq_text_heart_line, "field 'mYxzkcsqTextHeartLine'");
    target.mYxzkcsqTextHeartLine = finder.castView(view, R.id.yxzkcsq_text_heart_line, "field 'mYxzkcsqTextHeartLine'");
    view = finder.findRequiredView(source, R.id.akcxk_text_xnxq, "field 'akcxk_text_xnxq'");
    target.akcxk_text_xnxq = finder.castView(view, R.id.akcxk_text_xnxq, "field 'akcxk_text_xnxq'");
  }

  /**
   * Clears exactly the fields set in bind. Any binding added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mYxzkcsqTextYx = null;
    target.mYxzkcsqLayoutYx = null;
    target.mYxzkcsqTextSj = null;
    target.mYxzkcsqList = null;
    target.mActivityYxzkcsq = null;
    target.mYxzkcsqTextTs = null;
    target.mImage = null;
    target.mText = null;
    target.mLayout404 = null;
    target.mYxzkcsqTextHeartLine = null;
    target.akcxk_text_xnxq = null;
  }
}
