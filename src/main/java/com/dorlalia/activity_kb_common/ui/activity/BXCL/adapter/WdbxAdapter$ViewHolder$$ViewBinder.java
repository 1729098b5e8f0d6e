/*
 * Looks up the title, time and status text views and the clickable layout of a
 * WdbxAdapter.ViewHolder by id, stores them in its fields, and nulls them again on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.BXCL.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WdbxAdapter$ViewHolder$$ViewBinder<T extends WdbxAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView names the quoted field if an id is missing from source, and castView converts
   * each view to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_bxdd, "field 'mAdapterBxdd'");
    target.mAdapterBxdd = finder.castView(view, R.id.adapter_bxdd, "field 'mAdapterBxdd'");
    view = finder.findRequiredView(source, R.id.adapter_bxsj, "field 'mAdapterBxsj'");
    target.mAdapterBxsj = finder.castView(view, R.id.adapter_bxsj, "field 'mAdapterBxsj'");
    view = finder.findRequiredView(source, R.id.adapter_bxzt, "field 'mAdapterBxzt'");
    target.mAdapterBxzt = finder.castView(view, R.id.adapter_bxzt, "field 'mAdapterBxzt'");
    view = finder.findRequiredView(source, R.id.adapter_layout, "field 'mAdapterLayout'");
    target.mAdapterLayout = finder.castView(view, R.id.adapter_layout, "field 'mAdapterLayout'");
  }

  @Override public void unbind(T target) {
    target.mAdapterBxdd = null;
    target.mAdapterBxsj = null;
    target.mAdapterBxzt = null;
    target.mAdapterLayout = null;
  }
}
