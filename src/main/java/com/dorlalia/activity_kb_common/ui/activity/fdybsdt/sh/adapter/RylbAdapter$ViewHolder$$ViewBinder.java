/*
 * Connects a list row's five views to the matching fields of RylbAdapter's ViewHolder through
 * ButterKnife. bind finds each view by its resource id in the source and casts it to the field's
 * type. unbind sets the same fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class RylbAdapter$ViewHolder$$ViewBinder<T extends RylbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout without one of these ids fails here with a message
   * naming the field. Each found view is cast to the declared type of its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mAdapterRylbBh = finder.castView((View) finder.findRequiredView(source, R.id.adapter_rylb_bh, "field 'mAdapterRylbBh'"), R.id.adapter_rylb_bh, "field 'mAdapterRylbBh'");
    target.mAdapterRylbJtsx = finder.castView((View) finder.findRequiredView(source, R.id.adapter_rylb_jtsx, "field 'mAdapterRylbJtsx'"), R.id.adapter_rylb_jtsx, "field 'mAdapterRylbJtsx'");
    target.mAdapterRylbSj = finder.castView((View) finder.findRequiredView(source, R.id.adapter_rylb_sj, "field 'mAdapterRylbSj'"), R.id.adapter_rylb_sj, "field 'mAdapterRylbSj'");
    target.mAdapterRylbCheckbox = finder.castView((View) finder.findRequiredView(source, R.id.adapter_rylb_checkbox, "field 'mAdapterRylbCheckbox'"), R.id.adapter_rylb_checkbox, "field 'mAdapterRylbCheckbox'");
    target.mAdapterRylbCheckboxLayout = finder.castView((View) finder.findRequiredView(source, R.id.adapter_rylb_checkbox_layout, "field 'mAdapterRylbCheckboxLayout'"), R.id.adapter_rylb_checkbox_layout, "field 'mAdapterRylbCheckboxLayout'");
  }

  /**
   * Clearing each field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mAdapterRylbBh = null;
    target.mAdapterRylbJtsx = null;
    target.mAdapterRylbSj = null;
    target.mAdapterRylbCheckbox = null;
    target.mAdapterRylbCheckboxLayout = null;
  }
}
