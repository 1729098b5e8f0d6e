/*
 * Binds the thirteen annotated view fields of the withdrawal activity to views in the given
 * source, and clears them again. bind looks up each resource id with findRequiredView, which uses
 * the quoted field description in its error if the view is missing, then casts the view to the
 * field's declared type. unbind sets the same thirteen fields back to null. bind must run before
 * the activity touches any of these fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class ZghydxTxActivity$$ViewBinder<T extends ZghydxTxActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses one local view variable for each lookup-then-cast pair. If any id is absent from the
   * source, binding stops at that field, and the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xkhxk_text_yx, "field 'mXkhxkTextYx'");
    target.mXkhxkTextYx = finder.castView(view, R.id.xkhxk_text_yx, "field 'mXkhxkTextYx'");
    view = finder.findRequiredView(source, R.id.xkhxk_layout_yx, "field 'mXkhxkLayoutYx'");
    target.mXkhxkLayoutYx = finder.castView(view, R.id.xkhxk_layout_yx, "field 'mXkhxkLayoutYx'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_sj, "field 'mXkhxkTextSj'");
    target.mXkhxkTextSj = finder.castView(view, R.id.xkhxk_text_sj, "field 'mXkhxkTextSj'");
    view = finder.findRequiredView(source, R.id.xkhxk_list, "field 'mXkhxkList'");
    target.mXkhxkList = finder.castView(view, R.id.xkhxk_list, "field 'mXkhxkList'");
    view = finder.findRequiredView(source, R.id.activity_xkhxk, "field 'mActivityXkhxk'");
    target.mActivityXkhxk = finder.castView(view, R.id.activity_xkhxk, "field 'mActivityXkhxk'");
    view = finder.findRequiredView(source, R.id.tx_text_line, "field 'mTxTextLine'");
    target.mTxTextLine = finder.castView(view, R.id.tx_text_line, "field 'mTxTextLine'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
    view = finder.findRequiredView(source, R.id.image2, "field 'mImage2'");
    target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
    view = finder.findRequiredView(source, R.id.text2, "field 'mText2'");
    target.mText2 = finder.castView(view, R.id.text2, "field 'mText2'");
    view = finder.findRequiredView(source, R.id.layout_404_2, "field 'mLayout4042'");
    target.mLayout4042 = finder.castView(view, R.id.layout_404_2, "field 'mLayout4042'");
    view = finder.findRequiredView(source, R.id.akcxk_text_xnxq, "field 'akcxk_text_xnxq'");
    target.akcxk_text_xnxq = finder.castView(view, R.id.akcxk_text_xnxq, "field 'akcxk_text_xnxq'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the target keeps no references to its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mXkhxkTextYx = null;
    target.mXkhxkLayoutYx = null;
    target.mXkhxkTextSj = null;
    target.mXkhxkList = null;
    target.mActivityXkhxk = null;
    target.mTxTextLine = null;
    target.mImage = null;
    target.mText = null;
    target.mLayout404 = null;
    target.mImage2 = null;
    target.mText2 = null;
    target.mLayout4042 = null;
    target.akcxk_text_xnxq = null;
  }
}
