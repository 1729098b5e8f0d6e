/*
 * ButterKnife binder for CqtjFragment. bind finds the list view and the text view in the inflated
 * layout and casts each into the matching fragment field. A missing id fails with an error that
 * quotes the field description. unbind sets both fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CqtjFragment$$ViewBinder<T extends CqtjFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_cqtj_list, "field 'mFragmentCqtjList'");
    target.mFragmentCqtjList = finder.castView(view, R.id.fragment_cqtj_list, "field 'mFragmentCqtjList'");
    view = finder.findRequiredView(source, R.id.fragment_cqtj_text_jc, "field 'mFragmentCqtjTextJc'");
    target.mFragmentCqtjTextJc = finder.castView(view, R.id.fragment_cqtj_text_jc, "field 'mFragmentCqtjTextJc'");
  }

  /**
   * Runs through ButterKnife.unbind in onDestroyView, so later reads of these fields see null.
   */
  @Override public void unbind(T target) {
    target.mFragmentCqtjList = null;
    target.mFragmentCqtjTextJc = null;
  }
}
