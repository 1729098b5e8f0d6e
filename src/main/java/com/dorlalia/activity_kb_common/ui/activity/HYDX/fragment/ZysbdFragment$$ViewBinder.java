/*
 * ButterKnife binder for ZysbdFragment. bind finds the fragment_cqtj_list view under the given
 * source, casts it to ListView and stores it in mFragmentCqtjList, and unbind sets that field back
 * to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class ZysbdFragment$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.HYDX.fragment.ZysbdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_cqtj_list, "field 'mFragmentCqtjList'");
    target.mFragmentCqtjList = (ListView) finder.castView(view, R.id.fragment_cqtj_list, "field 'mFragmentCqtjList'");
  }

  @Override public void unbind(T target) {
    target.mFragmentCqtjList = null;
  }
}
