/*
 * Binds the three text views and two nested list views of a WdsqAdapter row onto its ViewHolder,
 * and nulls them in unbind. Every lookup is required, so a row layout missing one of these ids
 * fails in bind with the quoted field name. The two list ids use a tjsqkctd prefix rather than
 * wdsq, and they must exist under exactly those names in the row layout.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WdsqAdapter$ViewHolder$$ViewBinder<T extends WdsqAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wdsq_text_sqbh, "field 'mWdsqTextSqbh'");
    target.mWdsqTextSqbh = finder.castView(view, R.id.wdsq_text_sqbh, "field 'mWdsqTextSqbh'");
    view = finder.findRequiredView(source, R.id.wdsq_text_shzt, "field 'mWdsqTextShzt'");
    target.mWdsqTextShzt = finder.castView(view, R.id.wdsq_text_shzt, "field 'mWdsqTextShzt'");
    view = finder.findRequiredView(source, R.id.wdsq_text_qx, "field 'mWdsqTextQx'");
    target.mWdsqTextQx = finder.castView(view, R.id.wdsq_text_qx, "field 'mWdsqTextQx'");
    // castView returns the MyListview type declared on the holder field.
    view = finder.findRequiredView(source, R.id.tjsqkctd_list_xdkc, "field 'mTjsqkctdListXdkc'");
    target.mTjsqkctdListXdkc = finder.castView(view, R.id.tjsqkctd_list_xdkc, "field 'mTjsqkctdListXdkc'");
    view = finder.findRequiredView(source, R.id.tjsqkctd_list_ntdkc, "field 'mTjsqkctdListNtdkc'");
    target.mTjsqkctdListNtdkc = finder.castView(view, R.id.tjsqkctd_list_ntdkc, "field 'mTjsqkctdListNtdkc'");
  }

  @Override public void unbind(T target) {
    target.mWdsqTextSqbh = null;
    target.mWdsqTextShzt = null;
    target.mWdsqTextQx = null;
    target.mTjsqkctdListXdkc = null;
    target.mTjsqkctdListNtdkc = null;
  }
}
