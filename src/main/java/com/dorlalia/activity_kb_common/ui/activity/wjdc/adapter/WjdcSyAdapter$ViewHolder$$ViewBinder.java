/*
 * Looks up the row container and the two menu icons of a WjdcSyAdapter.ViewHolder by resource id,
 * casts them into the holder's fields, and clears those fields again on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WjdcSyAdapter$ViewHolder$$ViewBinder<T extends WjdcSyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if an id is missing from the row
    // layout, so all three ids must exist there.
    view = finder.findRequiredView(source, R.id.wjdc_layout_date, "field 'mLayoutDate'");
    target.mLayoutDate = finder.castView(view, R.id.wjdc_layout_date, "field 'mLayoutDate'");
    view = finder.findRequiredView(source, R.id.wjdc_text_menu_gd, "field 'wjdc_text_menu_gd'");
    target.wjdc_text_menu_gd = finder.castView(view, R.id.wjdc_text_menu_gd, "field 'wjdc_text_menu_gd'");
    view = finder.findRequiredView(source, R.id.wjdc_text_menu_xx, "field 'wjdc_text_menu_xx'");
    target.wjdc_text_menu_xx = finder.castView(view, R.id.wjdc_text_menu_xx, "field 'wjdc_text_menu_xx'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.mLayoutDate = null;
    target.wjdc_text_menu_gd = null;
    target.wjdc_text_menu_xx = null;
  }
}
