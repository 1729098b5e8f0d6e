/*
 * ButterKnife binder for KqtjFragmentNew. bind pulls four views from the inflated layout into the
 * fragment's fields: the ListView, the InterceptScrollContainer, the CHScrollView header, and the
 * LinearLayout that receives the header cells. unbind nulls all four. The adapter's null checks on
 * headSrcrollView depend on this clearing.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class KqtjFragmentNew$$ViewBinder<T extends KqtjFragmentNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_kqtj_list, "field 'mFragmentKqtjList'");
    target.mFragmentKqtjList = finder.castView(view, R.id.fragment_kqtj_list, "field 'mFragmentKqtjList'");
    // Field names here differ from their ids. The description string quotes the field, so an error
    // for a missing view names the field, not the id.
    view = finder.findRequiredView(source, R.id.scroollContainter, "field 'interceptScrollContainer'");
    target.interceptScrollContainer = finder.castView(view, R.id.scroollContainter, "field 'interceptScrollContainer'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView1, "field 'headSrcrollView'");
    target.headSrcrollView = finder.castView(view, R.id.horizontalScrollView1, "field 'headSrcrollView'");
    view = finder.findRequiredView(source, R.id.adapter_pscj_layout_2, "field 'adapter_pscj_layout_2'");
    target.adapter_pscj_layout_2 = finder.castView(view, R.id.adapter_pscj_layout_2, "field 'adapter_pscj_layout_2'");
  }

  @Override public void unbind(T target) {
    target.mFragmentKqtjList = null;
    target.interceptScrollContainer = null;
    target.headSrcrollView = null;
    target.adapter_pscj_layout_2 = null;
  }
}
