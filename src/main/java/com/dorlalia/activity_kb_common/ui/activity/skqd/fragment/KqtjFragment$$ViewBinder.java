/*
 * ButterKnife binder for KqtjFragment. bind finds seven views in the inflated fragment layout and
 * casts each into the fragment field of the same name: six TextViews whose ids start with
 * adapter_kqtj_, and the fragment_kqtj_list ListView. unbind nulls the same seven fields.
 * ButterKnife.bind and ButterKnife.unbind in the fragment drive the two calls.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class KqtjFragment$$ViewBinder<T extends KqtjFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain all seven ids. A missing one stops the
    // bind with an error quoting the field description. castView converts to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.adapter_kqtj_qq, "field 'mAdapterKqtjQq'");
    target.mAdapterKqtjQq = finder.castView(view, R.id.adapter_kqtj_qq, "field 'mAdapterKqtjQq'");
    view = finder.findRequiredView(source, R.id.adapter_kqtj_sj, "field 'mAdapterKqtjSj'");
    target.mAdapterKqtjSj = finder.castView(view, R.id.adapter_kqtj_sj, "field 'mAdapterKqtjSj'");
    view = finder.findRequiredView(source, R.id.adapter_kqtj_bj, "field 'mAdapterKqtjBj'");
    target.mAdapterKqtjBj = finder.castView(view, R.id.adapter_kqtj_bj, "field 'mAdapterKqtjBj'");
    view = finder.findRequiredView(source, R.id.adapter_kqtj_cd, "field 'mAdapterKqtjCd'");
    target.mAdapterKqtjCd = finder.castView(view, R.id.adapter_kqtj_cd, "field 'mAdapterKqtjCd'");
    view = finder.findRequiredView(source, R.id.adapter_kqtj_zt, "field 'mAdapterKqtjZt'");
    target.mAdapterKqtjZt = finder.castView(view, R.id.adapter_kqtj_zt, "field 'mAdapterKqtjZt'");
    view = finder.findRequiredView(source, R.id.adapter_kqtj_cql, "field 'mAdapterKqtjCql'");
    target.mAdapterKqtjCql = finder.castView(view, R.id.adapter_kqtj_cql, "field 'mAdapterKqtjCql'");
    view = finder.findRequiredView(source, R.id.fragment_kqtj_list, "field 'mFragmentKqtjList'");
    target.mFragmentKqtjList = finder.castView(view, R.id.fragment_kqtj_list, "field 'mFragmentKqtjList'");
  }

  /**
   * Runs through ButterKnife.unbind from onDestroyView. After it, every bound field reads null.
   */
  @Override public void unbind(T target) {
    target.mAdapterKqtjQq = null;
    target.mAdapterKqtjSj = null;
    target.mAdapterKqtjBj = null;
    target.mAdapterKqtjCd = null;
    target.mAdapterKqtjZt = null;
    target.mAdapterKqtjCql = null;
    target.mFragmentKqtjList = null;
  }
}
