/*
 * Looks up each widget of one activity list row by its resource id and stores it in the matching
 * field of a PullDownAdapterForHdbZz.ViewHolder, then clears those same fields on unbind. The
 * ViewHolder constructor reaches bind through ButterKnife.bind, so every field already holds a
 * view before getView writes to it. bind and unbind each touch the same 29 fields, one for each
 * @Bind field of the holder. A field must be added to or removed from both methods together.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The type bound T is the adapter's holder, so target gives direct access to its package-private
 * fields without reflection.
 */
public class PullDownAdapterForHdbZz$ViewHolder$$ViewBinder<T extends PullDownAdapterForHdbZz.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each pair of lines is independent, so the binding
    // order does not depend on the field order in the holder.
    View view;
    // menu_more is bound first even though the holder declares it last; the order has no effect on
    // the result.
    view = finder.findRequiredView(source, R.id.menu_more, "field 'menu_more'");
    target.menu_more = finder.castView(view, R.id.menu_more, "field 'menu_more'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_touxiang, "field 'mAdapterHdbZzTouxiang'");
    target.mAdapterHdbZzTouxiang = finder.castView(view, R.id.adapter_hdb_zz_touxiang, "field 'mAdapterHdbZzTouxiang'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_hdmc, "field 'mAdapterHdbZzHdmc'");
    target.mAdapterHdbZzHdmc = finder.castView(view, R.id.adapter_hdb_zz_hdmc, "field 'mAdapterHdbZzHdmc'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_hdmc_image, "field 'mAdapterHdbZzHdmcImage'");
    target.mAdapterHdbZzHdmcImage = finder.castView(view, R.id.adapter_hdb_zz_hdmc_image, "field 'mAdapterHdbZzHdmcImage'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_hdmc_layout, "field 'mAdapterHdbZzHdmcLayout'");
    target.mAdapterHdbZzHdmcLayout = finder.castView(view, R.id.adapter_hdb_zz_hdmc_layout, "field 'mAdapterHdbZzHdmcLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_hdnr, "field 'mAdapterHdbZzHdnr'");
    target.mAdapterHdbZzHdnr = finder.castView(view, R.id.adapter_hdb_zz_hdnr, "field 'mAdapterHdbZzHdnr'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_qdrs, "field 'mAdapterHdbZzQdrs'");
    target.mAdapterHdbZzQdrs = finder.castView(view, R.id.adapter_hdb_zz_qdrs, "field 'mAdapterHdbZzQdrs'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_qdrs_layout, "field 'mAdapterHdbZzQdrsLayout'");
    target.mAdapterHdbZzQdrsLayout = finder.castView(view, R.id.adapter_hdb_zz_qdrs_layout, "field 'mAdapterHdbZzQdrsLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_an_layout, "field 'mAdapterHdbZzAnLayout'");
    target.mAdapterHdbZzAnLayout = finder.castView(view, R.id.adapter_hdb_zz_an_layout, "field 'mAdapterHdbZzAnLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_zzr, "field 'mAdapterHdbZzZzr'");
    target.mAdapterHdbZzZzr = finder.castView(view, R.id.adapter_hdb_zz_zzr, "field 'mAdapterHdbZzZzr'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_zzr_layout, "field 'mAdapterHdbZzZzrLayout'");
    target.mAdapterHdbZzZzrLayout = finder.castView(view, R.id.adapter_hdb_zz_zzr_layout, "field 'mAdapterHdbZzZzrLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_hdsj, "field 'mAdapterHdbZzHdsj'");
    target.mAdapterHdbZzHdsj = finder.castView(view, R.id.adapter_hdb_zz_hdsj, "field 'mAdapterHdbZzHdsj'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_hdsj_layout, "field 'mAdapterHdbZzHdsjLayout'");
    target.mAdapterHdbZzHdsjLayout = finder.castView(view, R.id.adapter_hdb_zz_hdsj_layout, "field 'mAdapterHdbZzHdsjLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_hddd, "field 'mAdapterHdbZzHddd'");
    target.mAdapterHdbZzHddd = finder.castView(view, R.id.adapter_hdb_zz_hddd, "field 'mAdapterHdbZzHddd'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_hddd_layout, "field 'mAdapterHdbZzHdddLayout'");
    target.mAdapterHdbZzHdddLayout = finder.castView(view, R.id.adapter_hdb_zz_hddd_layout, "field 'mAdapterHdbZzHdddLayout'");
    // adapter_hdb_zz_layout is bound here although getView does not read it; it still has to exist
    // in the row layout or bind throws.
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_layout, "field 'mAdapterHdbZzLayout'");
    target.mAdapterHdbZzLayout = finder.castView(view, R.id.adapter_hdb_zz_layout, "field 'mAdapterHdbZzLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_yq_image, "field 'mAdapterHdbZzYqImage'");
    target.mAdapterHdbZzYqImage = finder.castView(view, R.id.adapter_hdb_zz_yq_image, "field 'mAdapterHdbZzYqImage'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_yq_layout, "field 'mAdapterHdbZzYqLayout'");
    target.mAdapterHdbZzYqLayout = finder.castView(view, R.id.adapter_hdb_zz_yq_layout, "field 'mAdapterHdbZzYqLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_sys_image, "field 'mAdapterHdbZzSysImage'");
    target.mAdapterHdbZzSysImage = finder.castView(view, R.id.adapter_hdb_zz_sys_image, "field 'mAdapterHdbZzSysImage'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_sys_layout, "field 'mAdapterHdbZzSysLayout'");
    target.mAdapterHdbZzSysLayout = finder.castView(view, R.id.adapter_hdb_zz_sys_layout, "field 'mAdapterHdbZzSysLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_hdzj_image, "field 'mAdapterHdbZzHdzjImage'");
    target.mAdapterHdbZzHdzjImage = finder.castView(view, R.id.adapter_hdb_zz_hdzj_image, "field 'mAdapterHdbZzHdzjImage'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_hdhx_image, "field 'mAdapterHdbZzHdhxImage'");
    target.mAdapterHdbZzHdhxImage = finder.castView(view, R.id.adapter_hdb_zz_hdhx_image, "field 'mAdapterHdbZzHdhxImage'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_hdzj_layout, "field 'mAdapterHdbZzHdzjLayout'");
    target.mAdapterHdbZzHdzjLayout = finder.castView(view, R.id.adapter_hdb_zz_hdzj_layout, "field 'mAdapterHdbZzHdzjLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_hdhx_layout, "field 'mAdapterHdbZzHdhxLayout'");
    target.mAdapterHdbZzHdhxLayout = finder.castView(view, R.id.adapter_hdb_zz_hdhx_layout, "field 'mAdapterHdbZzHdhxLayout'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_hdzj_text, "field 'mAdapterHdbZzHdzjtext'");
    target.mAdapterHdbZzHdzjtext = finder.castView(view, R.id.adapter_hdb_zz_hdzj_text, "field 'mAdapterHdbZzHdzjtext'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_hdhx_text, "field 'mAdapterHdbZzHdhxtext'");
    target.mAdapterHdbZzHdhxtext = finder.castView(view, R.id.adapter_hdb_zz_hdhx_text, "field 'mAdapterHdbZzHdhxtext'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_sys_text, "field 'mAdapterHdbZzSystext'");
    target.mAdapterHdbZzSystext = finder.castView(view, R.id.adapter_hdb_zz_sys_text, "field 'mAdapterHdbZzSystext'");
    view = finder.findRequiredView(source, R.id.adapter_hdb_zz_yq_text, "field 'mAdapterHdbZzYqtext'");
    target.mAdapterHdbZzYqtext = finder.castView(view, R.id.adapter_hdb_zz_yq_text, "field 'mAdapterHdbZzYqtext'");
    // This id lacks the _zz_ part that the other ids have, but it is looked up the same way and
    // must still be present in the row layout.
    view = finder.findRequiredView(source, R.id.adapter_hdb_shzt, "field 'mAdapterHdbShzt'");
    target.mAdapterHdbShzt = finder.castView(view, R.id.adapter_hdb_shzt, "field 'mAdapterHdbShzt'");
  }

  /**
   * Sets each of the 29 bound fields back to null so the holder no longer references the row's
   * views. Any later getView access through this holder would throw a NullPointerException. The
   * list has to mirror bind exactly, or a field keeps its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.menu_more = null;
    target.mAdapterHdbZzTouxiang = null;
    target.mAdapterHdbZzHdmc = null;
    target.mAdapterHdbZzHdmcImage = null;
    target.mAdapterHdbZzHdmcLayout = null;
    target.mAdapterHdbZzHdnr = null;
    target.mAdapterHdbZzQdrs = null;
    target.mAdapterHdbZzQdrsLayout = null;
    target.mAdapterHdbZzAnLayout = null;
    target.mAdapterHdbZzZzr = null;
    target.mAdapterHdbZzZzrLayout = null;
    target.mAdapterHdbZzHdsj = null;
    target.mAdapterHdbZzHdsjLayout = null;
    target.mAdapterHdbZzHddd = null;
    target.mAdapterHdbZzHdddLayout = null;
    target.mAdapterHdbZzLayout = null;
    target.mAdapterHdbZzYqImage = null;
    target.mAdapterHdbZzYqLayout = null;
    target.mAdapterHdbZzSysImage = null;
    target.mAdapterHdbZzSysLayout = null;
    target.mAdapterHdbZzHdzjImage = null;
    target.mAdapterHdbZzHdhxImage = null;
    target.mAdapterHdbZzHdzjLayout = null;
    target.mAdapterHdbZzHdhxLayout = null;
    target.mAdapterHdbZzHdzjtext = null;
    target.mAdapterHdbZzHdhxtext = null;
    target.mAdapterHdbZzSystext = null;
    target.mAdapterHdbZzYqtext = null;
    target.mAdapterHdbShzt = null;
  }
}
