/*
 * Wires the reservation review screen's views to its fields by resource id and forwards button
 * clicks to the screen's onClick. bind looks up each view as required and casts it to the field's
 * type, with a description string that names the field in the error raised when the view is
 * absent. The submit and return buttons are both stored in fields and also given a click listener.
 * unbind clears the fields again.
 */
package com.dorlalia.activity_kb_common.ui.activity.jsyy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class JsyyShActivity$$ViewBinder<T extends JsyyShActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jsyy_xnxq, "field 'mJsyyXnxq'");
    target.mJsyyXnxq = finder.castView(view, R.id.jsyy_xnxq, "field 'mJsyyXnxq'");
    view = finder.findRequiredView(source, R.id.jsyy_jybm, "field 'mJsyyJybm'");
    target.mJsyyJybm = finder.castView(view, R.id.jsyy_jybm, "field 'mJsyyJybm'");
    view = finder.findRequiredView(source, R.id.jsyy_hdlx, "field 'mJsyyHdlx'");
    target.mJsyyHdlx = finder.castView(view, R.id.jsyy_hdlx, "field 'mJsyyHdlx'");
    view = finder.findRequiredView(source, R.id.jsyy_hdmc, "field 'mJsyyHdmc'");
    target.mJsyyHdmc = finder.castView(view, R.id.jsyy_hdmc, "field 'mJsyyHdmc'");
    view = finder.findRequiredView(source, R.id.jsyy_hdnr, "field 'mJsyyHdnr'");
    target.mJsyyHdnr = finder.castView(view, R.id.jsyy_hdnr, "field 'mJsyyHdnr'");
    view = finder.findRequiredView(source, R.id.jsyy_hdrs, "field 'mJsyyHdrs'");
    target.mJsyyHdrs = finder.castView(view, R.id.jsyy_hdrs, "field 'mJsyyHdrs'");
    view = finder.findRequiredView(source, R.id.jsyy_jbr, "field 'mJsyyJbr'");
    target.mJsyyJbr = finder.castView(view, R.id.jsyy_jbr, "field 'mJsyyJbr'");
    view = finder.findRequiredView(source, R.id.jsyy_lxdh, "field 'mJsyyLxdh'");
    target.mJsyyLxdh = finder.castView(view, R.id.jsyy_lxdh, "field 'mJsyyLxdh'");
    view = finder.findRequiredView(source, R.id.jsyy_hdsj, "field 'mJsyyHdsj'");
    target.mJsyyHdsj = finder.castView(view, R.id.jsyy_hdsj, "field 'mJsyyHdsj'");
    view = finder.findRequiredView(source, R.id.jsyy_sxsb, "field 'mJsyySxsb'");
    target.mJsyySxsb = finder.castView(view, R.id.jsyy_sxsb, "field 'mJsyySxsb'");
    view = finder.findRequiredView(source, R.id.jsyy_hddd, "field 'mJsyyHddd'");
    target.mJsyyHddd = finder.castView(view, R.id.jsyy_hddd, "field 'mJsyyHddd'");
    view = finder.findRequiredView(source, R.id.jsyy_sqsj, "field 'mJsyySqsj'");
    target.mJsyySqsj = finder.castView(view, R.id.jsyy_sqsj, "field 'mJsyySqsj'");
    // The two radio buttons hold the approve choice; the screen reads only mRadioTy when it builds
    // the request.
    view = finder.findRequiredView(source, R.id.radio_bty, "field 'mRadioBty'");
    target.mRadioBty = finder.castView(view, R.id.radio_bty, "field 'mRadioBty'");
    view = finder.findRequiredView(source, R.id.radio_ty, "field 'mRadioTy'");
    target.mRadioTy = finder.castView(view, R.id.radio_ty, "field 'mRadioTy'");
    view = finder.findRequiredView(source, R.id.tmlx_rg, "field 'mTmlxRg'");
    target.mTmlxRg = finder.castView(view, R.id.tmlx_rg, "field 'mTmlxRg'");
    view = finder.findRequiredView(source, R.id.jsyy_shyj, "field 'mJsyyShyj'");
    target.mJsyyShyj = finder.castView(view, R.id.jsyy_shyj, "field 'mJsyyShyj'");
    // This description also names the onClick method, because the view is looked up for both a
    // field and a click handler.
    view = finder.findRequiredView(source, R.id.btn_tj, "field 'mBtnTj' and method 'onClick'");
    target.mBtnTj = finder.castView(view, R.id.btn_tj, "field 'mBtnTj'");
    // The debouncing listener filters rapid repeat clicks before forwarding the clicked view to
    // the screen's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fh, "field 'mBtnFh' and method 'onClick'");
    target.mBtnFh = finder.castView(view, R.id.btn_fh, "field 'mBtnFh'");
    // The return button goes to the same onClick, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Sets all eighteen fields that bind assigned back to null.
   */
  @Override public void unbind(T target) {
    target.mJsyyXnxq = null;
    target.mJsyyJybm = null;
    target.mJsyyHdlx = null;
    target.mJsyyHdmc = null;
    target.mJsyyHdnr = null;
    target.mJsyyHdrs = null;
    target.mJsyyJbr = null;
    target.mJsyyLxdh = null;
    target.mJsyyHdsj = null;
    target.mJsyySxsb = null;
    target.mJsyyHddd = null;
    target.mJsyySqsj = null;
    target.mRadioBty = null;
    target.mRadioTy = null;
    target.mTmlxRg = null;
    target.mJsyyShyj = null;
    target.mBtnTj = null;
    target.mBtnFh = null;
  }
}
