/*
 * Binds each annotated view field of ZxjxqdTmszActivity to its view in the source, and clears
 * those fields again on unbind. bind looks up every id with findRequiredView, which fails when the
 * view is missing, and then casts it to the field's declared type. unbind sets each field back to
 * null so the activity stops holding the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * ButterKnife finds this binder by the target class name plus $$ViewBinder when the activity calls
 * ButterKnife.bind(this), and the type bound lets it serve subclasses too.
 */
public class ZxjxqdTmszActivity$$ViewBinder<T extends ZxjxqdTmszActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View local is reused for every lookup; the quoted field description goes into the
    // error raised when an id is absent or the cast fails.
    View view;
    view = finder.findRequiredView(source, R.id.ed_js, "field 'edJs'");
    target.edJs = finder.castView(view, R.id.ed_js, "field 'edJs'");
    view = finder.findRequiredView(source, R.id.tv_hry, "field 'tvHry'");
    target.tvHry = finder.castView(view, R.id.tv_hry, "field 'tvHry'");
    view = finder.findRequiredView(source, R.id.tv_ry, "field 'tvRy'");
    target.tvRy = finder.castView(view, R.id.tv_ry, "field 'tvRy'");
    view = finder.findRequiredView(source, R.id.tv_yb, "field 'tvYb'");
    target.tvYb = finder.castView(view, R.id.tv_yb, "field 'tvYb'");
    view = finder.findRequiredView(source, R.id.tv_nan, "field 'tvNan'");
    target.tvNan = finder.castView(view, R.id.tv_nan, "field 'tvNan'");
    view = finder.findRequiredView(source, R.id.tv_hnan, "field 'tvHnan'");
    target.tvHnan = finder.castView(view, R.id.tv_hnan, "field 'tvHnan'");
    view = finder.findRequiredView(source, R.id.hyd, "field 'hyd'");
    target.hyd = finder.castView(view, R.id.hyd, "field 'hyd'");
    view = finder.findRequiredView(source, R.id.qbxt, "field 'qbxt'");
    target.qbxt = finder.castView(view, R.id.qbxt, "field 'qbxt'");
    view = finder.findRequiredView(source, R.id.tm_biaoti, "field 'tmBiaoti'");
    target.tmBiaoti = finder.castView(view, R.id.tm_biaoti, "field 'tmBiaoti'");
    view = finder.findRequiredView(source, R.id.xt_xuanxiang, "field 'xtXuanxiang'");
    target.xtXuanxiang = finder.castView(view, R.id.xt_xuanxiang, "field 'xtXuanxiang'");
    view = finder.findRequiredView(source, R.id.thsm, "field 'thsm'");
    target.thsm = finder.castView(view, R.id.thsm, "field 'thsm'");
    view = finder.findRequiredView(source, R.id.thsmnr, "field 'thsmnr'");
    target.thsmnr = finder.castView(view, R.id.thsmnr, "field 'thsmnr'");
    // castView returns whatever type the field declares, so the same two-step pattern fills
    // TextView, ListView and CustomPopup fields alike.
    view = finder.findRequiredView(source, R.id.screen_tuihui_popup, "field 'screenTuihuiPopup'");
    target.screenTuihuiPopup = finder.castView(view, R.id.screen_tuihui_popup, "field 'screenTuihuiPopup'");
    view = finder.findRequiredView(source, R.id.qdsj, "field 'qdsj'");
    target.qdsj = finder.castView(view, R.id.qdsj, "field 'qdsj'");
    view = finder.findRequiredView(source, R.id.qdsx, "field 'qdsx'");
    target.qdsx = finder.castView(view, R.id.qdsx, "field 'qdsx'");
    view = finder.findRequiredView(source, R.id.button_fbrw, "field 'buttonFbrw'");
    target.buttonFbrw = finder.castView(view, R.id.button_fbrw, "field 'buttonFbrw'");
    view = finder.findRequiredView(source, R.id.skbj, "field 'skbj'");
    target.skbj = finder.castView(view, R.id.skbj, "field 'skbj'");
  }

  @Override
  public void unbind(T target) {
    // This list must mirror bind field for field; a field bound above but not cleared here would
    // keep its view referenced after unbind.
    target.edJs = null;
    target.tvHry = null;
    target.tvRy = null;
    target.tvYb = null;
    target.tvNan = null;
    target.tvHnan = null;
    target.hyd = null;
    target.qbxt = null;
    target.tmBiaoti = null;
    target.xtXuanxiang = null;
    target.thsm = null;
    target.thsmnr = null;
    target.screenTuihuiPopup = null;
    target.qdsj = null;
    target.qdsx = null;
    target.buttonFbrw = null;
    target.skbj = null;
  }
}
