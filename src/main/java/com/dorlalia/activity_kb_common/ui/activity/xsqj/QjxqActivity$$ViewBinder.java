/*
 * Copies each view in this activity's layout into the matching QjxqActivity field and wires three
 * buttons to its onClick. bind does one find-then-cast pair per field against the source the
 * finder searches. A missing id or a view of the wrong type therefore fails at binding time, with
 * the quoted description naming the field. unbind reverses this by nulling each of the 23 fields
 * bind assigned. Fields are written directly, so they must stay non-private and in this package.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class QjxqActivity$$ViewBinder<T extends QjxqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * T is bounded by QjxqActivity so target exposes the fields directly; with
   * ButterKnife.bind(this), as onCreate calls it, the activity is both target and source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, if the id is absent from source, so every
    // id used here must exist in the inflated activity_qjxq hierarchy.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    // castView casts to the declared field type, ImageView here, so a layout view of another type
    // fails at bind rather than later when the field is used.
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
    view = finder.findRequiredView(source, R.id.xsqj_tjr, "field 'mXsqjTjr'");
    target.mXsqjTjr = finder.castView(view, R.id.xsqj_tjr, "field 'mXsqjTjr'");
    view = finder.findRequiredView(source, R.id.xsqj_qjrbj, "field 'mXsqjQjrbj'");
    target.mXsqjQjrbj = finder.castView(view, R.id.xsqj_qjrbj, "field 'mXsqjQjrbj'");
    view = finder.findRequiredView(source, R.id.xsqj_qjrxm, "field 'mXsqjQjrxm'");
    target.mXsqjQjrxm = finder.castView(view, R.id.xsqj_qjrxm, "field 'mXsqjQjrxm'");
    view = finder.findRequiredView(source, R.id.xsqj_qjlx, "field 'mXsqjQjlx'");
    target.mXsqjQjlx = finder.castView(view, R.id.xsqj_qjlx, "field 'mXsqjQjlx'");
    view = finder.findRequiredView(source, R.id.xsqj_qjsj, "field 'mXsqjQjsj'");
    target.mXsqjQjsj = finder.castView(view, R.id.xsqj_qjsj, "field 'mXsqjQjsj'");
    view = finder.findRequiredView(source, R.id.xsqj_qjnr, "field 'mXsqjQjnr'");
    target.mXsqjQjnr = finder.castView(view, R.id.xsqj_qjnr, "field 'mXsqjQjnr'");
    view = finder.findRequiredView(source, R.id.qjxq_pic, "field 'mQjxqPic'");
    target.mQjxqPic = finder.castView(view, R.id.qjxq_pic, "field 'mQjxqPic'");
    view = finder.findRequiredView(source, R.id.qjxq_pic_banner, "field 'mQjxqPicBanner'");
    target.mQjxqPicBanner = finder.castView(view, R.id.qjxq_pic_banner, "field 'mQjxqPicBanner'");
    view = finder.findRequiredView(source, R.id.hddetail_sv, "field 'mHddetailSv'");
    target.mHddetailSv = finder.castView(view, R.id.hddetail_sv, "field 'mHddetailSv'");
    // The description names both a field and a method because one lookup serves both: the same
    // view is stored in the field and then gets the click listener.
    view = finder.findRequiredView(source, R.id.qddj_btn_bc, "field 'mQddjBtnBc' and method 'onClick'");
    target.mQddjBtnBc = finder.castView(view, R.id.qddj_btn_bc, "field 'mQddjBtnBc'");
    // DebouncingOnClickListener drops further clicks until its re-enable post runs on the main
    // thread, so a fast double tap triggers one onClick rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons route to the single onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qddj_btn_tj, "field 'mQddjBtnTj' and method 'onClick'");
    target.mQddjBtnTj = finder.castView(view, R.id.qddj_btn_tj, "field 'mQddjBtnTj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qddj_btn_sc, "field 'mQddjBtnSc' and method 'onClick'");
    target.mQddjBtnSc = finder.castView(view, R.id.qddj_btn_sc, "field 'mQddjBtnSc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xsqj_fdyxm, "field 'mFdyxm'");
    target.mFdyxm = finder.castView(view, R.id.xsqj_fdyxm, "field 'mFdyxm'");
    view = finder.findRequiredView(source, R.id.xsqj_fdyqrsj, "field 'mFdyqrsj'");
    target.mFdyqrsj = finder.castView(view, R.id.xsqj_fdyqrsj, "field 'mFdyqrsj'");
    view = finder.findRequiredView(source, R.id.xsqj_fdyxm_layout, "field 'xsqj_fdyxm_layout'");
    target.xsqj_fdyxm_layout = finder.castView(view, R.id.xsqj_fdyxm_layout, "field 'xsqj_fdyxm_layout'");
    view = finder.findRequiredView(source, R.id.xsqj_fdyqrsj_layout, "field 'xsqj_fdyqrsj_layout'");
    target.xsqj_fdyqrsj_layout = finder.castView(view, R.id.xsqj_fdyqrsj_layout, "field 'xsqj_fdyqrsj_layout'");
    view = finder.findRequiredView(source, R.id.layout_xj, "field 'layout_xj'");
    target.layout_xj = finder.castView(view, R.id.layout_xj, "field 'layout_xj'");
    view = finder.findRequiredView(source, R.id.text_line_xj, "field 'text_line_xj'");
    target.text_line_xj = finder.castView(view, R.id.text_line_xj, "field 'text_line_xj'");
    view = finder.findRequiredView(source, R.id.text_xjsj, "field 'text_xjsj'");
    target.text_xjsj = finder.castView(view, R.id.text_xjsj, "field 'text_xjsj'");
    view = finder.findRequiredView(source, R.id.text_xjly, "field 'text_xjly'");
    target.text_xjly = finder.castView(view, R.id.text_xjly, "field 'text_xjly'");
  }

  /**
   * Nulls each field that bind set, so the activity no longer references its views; the click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mText = null;
    target.mLayout404 = null;
    target.mXsqjTjr = null;
    target.mXsqjQjrbj = null;
    target.mXsqjQjrxm = null;
    target.mXsqjQjlx = null;
    target.mXsqjQjsj = null;
    target.mXsqjQjnr = null;
    target.mQjxqPic = null;
    target.mQjxqPicBanner = null;
    target.mHddetailSv = null;
    target.mQddjBtnBc = null;
    target.mQddjBtnTj = null;
    target.mQddjBtnSc = null;
    target.mFdyxm = null;
    target.mFdyqrsj = null;
    target.xsqj_fdyxm_layout = null;
    target.xsqj_fdyqrsj_layout = null;
    target.layout_xj = null;
    target.text_line_xj = null;
    target.text_xjsj = null;
    target.text_xjly = null;
  }
}
