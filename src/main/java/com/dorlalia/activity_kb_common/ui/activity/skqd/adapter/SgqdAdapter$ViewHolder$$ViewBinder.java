/*
 * Binds the seven views of one SgqdAdapter row by resource id into its ViewHolder: four text
 * views, a checkbox and two images. unbind nulls the same seven fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class SgqdAdapter$ViewHolder$$ViewBinder<T extends SgqdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from adapter_sgqd. castView casts to the field's
    // declared type, so each view in the layout must be a TextView, CheckBox or ImageView to match
    // its field.
    view = finder.findRequiredView(source, R.id.adapter_sgqd_bh, "field 'mAdapterSgqdBh'");
    target.mAdapterSgqdBh = finder.castView(view, R.id.adapter_sgqd_bh, "field 'mAdapterSgqdBh'");
    view = finder.findRequiredView(source, R.id.adapter_sgqd_xm, "field 'mAdapterSgqdXm'");
    target.mAdapterSgqdXm = finder.castView(view, R.id.adapter_sgqd_xm, "field 'mAdapterSgqdXm'");
    view = finder.findRequiredView(source, R.id.adapter_sgqd_zt, "field 'mAdapterSgqdZt'");
    target.mAdapterSgqdZt = finder.castView(view, R.id.adapter_sgqd_zt, "field 'mAdapterSgqdZt'");
    view = finder.findRequiredView(source, R.id.adapter_sgqd_checkbox, "field 'mAdapterSgqdCheckbox'");
    target.mAdapterSgqdCheckbox = finder.castView(view, R.id.adapter_sgqd_checkbox, "field 'mAdapterSgqdCheckbox'");
    view = finder.findRequiredView(source, R.id.adapter_sgqd_bjmc, "field 'mAdapterSgqdBjmc'");
    target.mAdapterSgqdBjmc = finder.castView(view, R.id.adapter_sgqd_bjmc, "field 'mAdapterSgqdBjmc'");
    view = finder.findRequiredView(source, R.id.adapter_sgqd_image_qjjl, "field 'mAdapterSgqdImageQjjl'");
    target.mAdapterSgqdImageQjjl = finder.castView(view, R.id.adapter_sgqd_image_qjjl, "field 'mAdapterSgqdImageQjjl'");
    // This field keeps the id's own name instead of the m prefix. The quoted string must name it
    // as written so that a failure message points to the right field.
    view = finder.findRequiredView(source, R.id.adapter_sgqd_image, "field 'adapter_sgqd_image'");
    target.adapter_sgqd_image = finder.castView(view, R.id.adapter_sgqd_image, "field 'adapter_sgqd_image'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is cleared here. A new bound field needs both a bind step and a
    // matching null here.
    target.mAdapterSgqdBh = null;
    target.mAdapterSgqdXm = null;
    target.mAdapterSgqdZt = null;
    target.mAdapterSgqdCheckbox = null;
    target.mAdapterSgqdBjmc = null;
    target.mAdapterSgqdImageQjjl = null;
    target.adapter_sgqd_image=null;
  }
}
