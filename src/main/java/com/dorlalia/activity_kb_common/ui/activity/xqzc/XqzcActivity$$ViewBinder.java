/*
 * Connects each view field of an XqzcActivity to the view with the matching resource id, and later
 * drops those references. bind looks up each id inside source, casts the view to the field's
 * declared type and assigns it. unbind sets the same twenty fields back to null. bind must
 * therefore run before the activity reads any of these fields, and they must not be used after
 * unbind until bind runs again.
 */
package com.dorlalia.activity_kb_common.ui.activity.xqzc;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XqzcActivity$$ViewBinder<T extends XqzcActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides where the lookups happen, and source is the root they search. Every pair of
   * calls reuses the one view local. The quoted field text is used only in the error raised when
   * an id is missing or its view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout without one of these ids stops
    // binding at that field.
    view = finder.findRequiredView(source, R.id.layout_404, "field 'layout_404'");
    target.layout_404 = finder.castView(view, R.id.layout_404, "field 'layout_404'");
    view = finder.findRequiredView(source, R.id.xqzc_layout_xnxq, "field 'xqzcLayoutXnxq'");
    target.xqzcLayoutXnxq = finder.castView(view, R.id.xqzc_layout_xnxq, "field 'xqzcLayoutXnxq'");
    view = finder.findRequiredView(source, R.id.xqzc_xnxq, "field 'xqzcXnxq'");
    target.xqzcXnxq = finder.castView(view, R.id.xqzc_xnxq, "field 'xqzcXnxq'");
    view = finder.findRequiredView(source, R.id.xqzc_xh, "field 'xqzcXh'");
    target.xqzcXh = finder.castView(view, R.id.xqzc_xh, "field 'xqzcXh'");
    view = finder.findRequiredView(source, R.id.xqzc_xm, "field 'xqzcXm'");
    target.xqzcXm = finder.castView(view, R.id.xqzc_xm, "field 'xqzcXm'");
    view = finder.findRequiredView(source, R.id.xqzc_xb, "field 'xqzcXb'");
    target.xqzcXb = finder.castView(view, R.id.xqzc_xb, "field 'xqzcXb'");
    view = finder.findRequiredView(source, R.id.xqzc_rxnj, "field 'xqzcRxnj'");
    target.xqzcRxnj = finder.castView(view, R.id.xqzc_rxnj, "field 'xqzcRxnj'");
    view = finder.findRequiredView(source, R.id.xqzc_xy, "field 'xqzcXy'");
    target.xqzcXy = finder.castView(view, R.id.xqzc_xy, "field 'xqzcXy'");
    view = finder.findRequiredView(source, R.id.xqzc_zy, "field 'xqzcZy'");
    target.xqzcZy = finder.castView(view, R.id.xqzc_zy, "field 'xqzcZy'");
    view = finder.findRequiredView(source, R.id.xqzc_bj, "field 'xqzcBj'");
    target.xqzcBj = finder.castView(view, R.id.xqzc_bj, "field 'xqzcBj'");
    view = finder.findRequiredView(source, R.id.xqzc_zcqzsj, "field 'xqzcZcqzsj'");
    target.xqzcZcqzsj = finder.castView(view, R.id.xqzc_zcqzsj, "field 'xqzcZcqzsj'");
    view = finder.findRequiredView(source, R.id.xqzc_zt, "field 'xqzcZt'");
    target.xqzcZt = finder.castView(view, R.id.xqzc_zt, "field 'xqzcZt'");
    view = finder.findRequiredView(source, R.id.xqzc_bbdyy, "field 'xqzcBbdyy'");
    target.xqzcBbdyy = finder.castView(view, R.id.xqzc_bbdyy, "field 'xqzcBbdyy'");
    view = finder.findRequiredView(source, R.id.xqzc_slv, "field 'xqzcSlv'");
    target.xqzcSlv = finder.castView(view, R.id.xqzc_slv, "field 'xqzcSlv'");
    view = finder.findRequiredView(source, R.id.nodata_img, "field 'nodataImg'");
    target.nodataImg = finder.castView(view, R.id.nodata_img, "field 'nodataImg'");
    view = finder.findRequiredView(source, R.id.nodata_notice, "field 'nodataNotice'");
    target.nodataNotice = finder.castView(view, R.id.nodata_notice, "field 'nodataNotice'");
    view = finder.findRequiredView(source, R.id.xqzc_nodata, "field 'xqzcNodata'");
    target.xqzcNodata = finder.castView(view, R.id.xqzc_nodata, "field 'xqzcNodata'");
    // xqzcSub is the view the activity later gives a click handler that opens the registration
    // confirmation dialog.
    view = finder.findRequiredView(source, R.id.xqzc_sub, "field 'xqzcSub'");
    target.xqzcSub = finder.castView(view, R.id.xqzc_sub, "field 'xqzcSub'");
    view = finder.findRequiredView(source, R.id.stfk_xstj, "field 'stfkXstj'");
    target.stfkXstj = finder.castView(view, R.id.stfk_xstj, "field 'stfkXstj'");
    view = finder.findRequiredView(source, R.id.layout_relay, "field 'layoutRelay'");
    target.layoutRelay = finder.castView(view, R.id.layout_relay, "field 'layoutRelay'");
  }

  /**
   * Only the fields assigned in bind are cleared. Listeners the activity attached to these views
   * are left in place.
   */
  @Override public void unbind(T target) {
    target.layout_404 = null;
    target.xqzcLayoutXnxq = null;
    target.xqzcXnxq = null;
    target.xqzcXh = null;
    target.xqzcXm = null;
    target.xqzcXb = null;
    target.xqzcRxnj = null;
    target.xqzcXy = null;
    target.xqzcZy = null;
    target.xqzcBj = null;
    target.xqzcZcqzsj = null;
    target.xqzcZt = null;
    target.xqzcBbdyy = null;
    target.xqzcSlv = null;
    target.nodataImg = null;
    target.nodataNotice = null;
    target.xqzcNodata = null;
    target.xqzcSub = null;
    target.stfkXstj = null;
    target.layoutRelay = null;
  }
}
