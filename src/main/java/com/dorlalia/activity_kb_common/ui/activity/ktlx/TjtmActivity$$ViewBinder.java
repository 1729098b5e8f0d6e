/*
 * Connects TjtmActivity's fields to the views of its layout and attaches its click handlers, using
 * ButterKnife's Finder. bind looks up each id in source, casts the view to the field's declared
 * type and stores it. For clickable ids it also attaches a DebouncingOnClickListener that forwards
 * the click to one of the activity's onClick methods. unbind sets to null the same eighteen fields
 * that bind assigns.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class TjtmActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.ktlx.TjtmActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, so every id listed here must exist in
   * the inflated layout. The description string only names the field or method in that error
   * message.
   */
  @Override
  public void bind(Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener has to be attached before the next
    // findRequiredView call reassigns it.
    View view;
    view = finder.findRequiredView(source, R.id.activity_tjtm_layout_ztl, "field 'mActivityTjtmLayoutZtl'");
    target.mActivityTjtmLayoutZtl = finder.castView(view, R.id.activity_tjtm_layout_ztl, "field 'mActivityTjtmLayoutZtl'");
    view = finder.findRequiredView(source, R.id.activity_tjtm_edit_fh, "field 'mActivityTjtmEditFh' and method 'onClick'");
    target.mActivityTjtmEditFh = finder.castView(view, R.id.activity_tjtm_edit_fh, "field 'mActivityTjtmEditFh'");
    // DebouncingOnClickListener swallows a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick(View) once. The switch in onClick(View) then
    // picks the action by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_tjtm_edit_kc, "field 'mActivityTjtmEditKc'");
    target.mActivityTjtmEditKc = finder.castView(view, R.id.activity_tjtm_edit_kc, "field 'mActivityTjtmEditKc'");
    view = finder.findRequiredView(source, R.id.activity_tjtm_text_count, "field 'mActivityTjtmTextCount'");
    target.mActivityTjtmTextCount = finder.castView(view, R.id.activity_tjtm_text_count, "field 'mActivityTjtmTextCount'");
    view = finder.findRequiredView(source, R.id.activity_tjtm_text_qd, "field 'mActivityTjtmTextQd' and method 'onClick'");
    target.mActivityTjtmTextQd = finder.castView(view, R.id.activity_tjtm_text_qd, "field 'mActivityTjtmTextQd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_tjtm_tab_kcmc, "field 'mActivityTjtmTabKcmc'");
    target.mActivityTjtmTabKcmc = finder.castView(view, R.id.activity_tjtm_tab_kcmc, "field 'mActivityTjtmTabKcmc'");
    view = finder.findRequiredView(source, R.id.activity_tjtm_tab_zj, "field 'mActivityTjtmTabZj'");
    target.mActivityTjtmTabZj = finder.castView(view, R.id.activity_tjtm_tab_zj, "field 'mActivityTjtmTabZj'");
    view = finder.findRequiredView(source, R.id.activity_tjtm_tab_jc, "field 'mActivityTjtmTabJc'");
    target.mActivityTjtmTabJc = finder.castView(view, R.id.activity_tjtm_tab_jc, "field 'mActivityTjtmTabJc'");
    // Unlike the other clickable views, this one is routed to the no-argument onClick(), which
    // toggles selection of all listed items instead of switching on an id.
    view = finder.findRequiredView(source, R.id.activity_tjtm_text_qx, "field 'mActivityTjtmTextQx' and method 'onClick'");
    target.mActivityTjtmTextQx = finder.castView(view, R.id.activity_tjtm_text_qx, "field 'mActivityTjtmTextQx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_tjtm_list, "field 'mActivityTjtmList'");
    target.mActivityTjtmList = finder.castView(view, R.id.activity_tjtm_list, "field 'mActivityTjtmList'");
    view = finder.findRequiredView(source, R.id.activity_tjtm_layout, "field 'mActivityTjtmLayout'");
    target.mActivityTjtmLayout = finder.castView(view, R.id.activity_tjtm_layout, "field 'mActivityTjtmLayout'");
    // This field takes tablayout_kcmc, which is a different id from activity_tjtm_tablayout_kcmc
    // bound further down for clicks.
    view = finder.findRequiredView(source, R.id.tablayout_kcmc, "field 'mTagLayout'");
    target.mTagLayout = finder.castView(view, R.id.tablayout_kcmc, "field 'mTagLayout'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
    view = finder.findRequiredView(source, R.id.zggrxx_tv_kong, "field 'mText404'");
    target.mText404 = finder.castView(view, R.id.zggrxx_tv_kong, "field 'mText404'");
    view = finder.findRequiredView(source, R.id.title_kemc, "field 'title_kemc'");
    target.title_kemc = finder.castView(view, R.id.title_kemc, "field 'title_kemc'");
    view = finder.findRequiredView(source, R.id.title_kezj, "field 'title_kezj'");
    target.title_kezj = finder.castView(view, R.id.title_kezj, "field 'title_kezj'");
    view = finder.findRequiredView(source, R.id.title_kejc, "field 'title_kejc'");
    target.title_kejc = finder.castView(view, R.id.title_kejc, "field 'title_kejc'");
    view = finder.findRequiredView(source, R.id.jxgc_ktlx_dt, "field 'jxgc_ktlx_dt' and method 'onClick'");
    target.jxgc_ktlx_dt = finder.castView(view, R.id.jxgc_ktlx_dt, "field 'jxgc_ktlx_dt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The three tablayout ids get click listeners but no field, so the activity reaches these
    // views only through onClick(View).
    view = finder.findRequiredView(source, R.id.activity_tjtm_tablayout_kcmc, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_tjtm_tablayout_zj, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_tjtm_tablayout_jc, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here; the listeners attached in bind remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.mActivityTjtmLayoutZtl = null;
    target.mActivityTjtmEditFh = null;
    target.mActivityTjtmEditKc = null;
    target.mActivityTjtmTextCount = null;
    target.mActivityTjtmTextQd = null;
    target.mActivityTjtmTabKcmc = null;
    target.mActivityTjtmTabZj = null;
    target.mActivityTjtmTabJc = null;
    target.mActivityTjtmTextQx = null;
    target.mActivityTjtmList = null;
    target.mActivityTjtmLayout = null;
    target.mTagLayout = null;
    target.mLayout404 = null;
    target.mText404 = null;
    target.title_kemc = null;
    target.title_kezj = null;
    target.title_kejc = null;
    target.jxgc_ktlx_dt = null;
  }
}
