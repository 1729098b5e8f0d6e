/*
 * Connects each view field of the adapter's row holder to its view in a row layout, and later
 * clears those fields again. bind looks up every resource id in the given source through the
 * Finder, casts the result to the field's declared type and stores it on the target. unbind sets
 * the same fourteen fields to null. The holder's constructor calls ButterKnife.bind, which is how
 * these fields get their views before any row data is shown.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * Typed to the holder class or a subclass, so the assignments below compile against the holder's
 * package-private fields from the same package.
 */
public class PullDownAdapterForHdb$ViewHolder$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.huodongbao.adapter.PullDownAdapterForHdb.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: a required lookup by id, then a cast to the field's type. The
   * quoted text names the field so that a failed lookup or cast can say which field it was. Each
   * field is set on its own, so the order of the pairs does not matter to the holder.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_more, "field 'menu_more'");
    target.menu_more = finder.castView(view, R.id.menu_more, "field 'menu_more'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_cj_touxiang, "field 'mAdapterHdbCjTouxiang'");
    target.mAdapterHdbCjTouxiang = finder.castView(view, R.id.adapter_hdb_cj_touxiang, "field 'mAdapterHdbCjTouxiang'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_cj_hdmc, "field 'mAdapterHdbCjHdmc'");
    target.mAdapterHdbCjHdmc = finder.castView(view, R.id.adapter_hdb_cj_hdmc, "field 'mAdapterHdbCjHdmc'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_cj_hdnr, "field 'mAdapterHdbCjHdnr'");
    target.mAdapterHdbCjHdnr = finder.castView(view, R.id.adapter_hdb_cj_hdnr, "field 'mAdapterHdbCjHdnr'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_cj_qdrs, "field 'mAdapterHdbCjQdrs'");
    target.mAdapterHdbCjQdrs = finder.castView(view, R.id.adapter_hdb_cj_qdrs, "field 'mAdapterHdbCjQdrs'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_cj_qdrs_layout, "field 'mAdapterHdbCjQdrsLayout'");
    target.mAdapterHdbCjQdrsLayout = finder.castView(view, R.id.adapter_hdb_cj_qdrs_layout, "field 'mAdapterHdbCjQdrsLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_cj_zzr, "field 'mAdapterHdbCjZzr'");
    target.mAdapterHdbCjZzr = finder.castView(view, R.id.adapter_hdb_cj_zzr, "field 'mAdapterHdbCjZzr'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_cj_zzr_layout, "field 'mAdapterHdbCjZzrLayout'");
    target.mAdapterHdbCjZzrLayout = finder.castView(view, R.id.adapter_hdb_cj_zzr_layout, "field 'mAdapterHdbCjZzrLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_cj_hdsj, "field 'mAdapterHdbCjHdsj'");
    target.mAdapterHdbCjHdsj = finder.castView(view, R.id.adapter_hdb_cj_hdsj, "field 'mAdapterHdbCjHdsj'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_cj_hdsj_layout, "field 'mAdapterHdbCjHdsjLayout'");
    target.mAdapterHdbCjHdsjLayout = finder.castView(view, R.id.adapter_hdb_cj_hdsj_layout, "field 'mAdapterHdbCjHdsjLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_cj_hddd, "field 'mAdapterHdbCjHddd'");
    target.mAdapterHdbCjHddd = finder.castView(view, R.id.adapter_hdb_cj_hddd, "field 'mAdapterHdbCjHddd'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_cj_hddd_layout, "field 'mAdapterHdbCjHdddLayout'");
    target.mAdapterHdbCjHdddLayout = finder.castView(view, R.id.adapter_hdb_cj_hddd_layout, "field 'mAdapterHdbCjHdddLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_cj_layout, "field 'mAdapterHdbCjLayout'");
    target.mAdapterHdbCjLayout = finder.castView(view, R.id.adapter_hdb_cj_layout, "field 'mAdapterHdbCjLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_cj_hdhx_layout, "field 'mAdapterHdbCjHdhxLayout'");
    target.mAdapterHdbCjHdhxLayout = finder.castView(view, R.id.adapter_hdb_cj_hdhx_layout, "field 'mAdapterHdbCjHdhxLayout'");
  }

  /**
   * Drops every view reference that bind set, covering the same field list, so a released holder
   * no longer points into the row layout. Afterwards each field reads null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.menu_more = null;
    target.mAdapterHdbCjTouxiang = null;
    target.mAdapterHdbCjHdmc = null;
    target.mAdapterHdbCjHdnr = null;
    target.mAdapterHdbCjQdrs = null;
    target.mAdapterHdbCjQdrsLayout = null;
    target.mAdapterHdbCjZzr = null;
    target.mAdapterHdbCjZzrLayout = null;
    target.mAdapterHdbCjHdsj = null;
    target.mAdapterHdbCjHdsjLayout = null;
    target.mAdapterHdbCjHddd = null;
    target.mAdapterHdbCjHdddLayout = null;
    target.mAdapterHdbCjLayout = null;
    target.mAdapterHdbCjHdhxLayout = null;
  }
}
