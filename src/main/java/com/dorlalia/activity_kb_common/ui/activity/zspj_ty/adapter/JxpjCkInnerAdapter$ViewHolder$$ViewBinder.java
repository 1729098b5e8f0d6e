/*
 * Binds the three TextViews of a JxpjCkInnerAdapter.ViewHolder to views looked up by id in a
 * source, and clears those fields again on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj_ty.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class JxpjCkInnerAdapter$ViewHolder$$ViewBinder<T extends JxpjCkInnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found and then cast under the same id. The quoted field name is the description
   * ButterKnife reports if the view is missing or has the wrong type, so a layout without any one
   * of these ids fails here.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jxpj_ck_inner_text_ejzb, "field 'mJxpjCkInnerTextEjzb'");
    target.mJxpjCkInnerTextEjzb = finder.castView(view, R.id.jxpj_ck_inner_text_ejzb, "field 'mJxpjCkInnerTextEjzb'");
    view = finder.findRequiredView(source, R.id.jxpj_ck_inner_text_pjbz, "field 'mJxpjCkInnerTextPjbz'");
    target.mJxpjCkInnerTextPjbz = finder.castView(view, R.id.jxpj_ck_inner_text_pjbz, "field 'mJxpjCkInnerTextPjbz'");
    view = finder.findRequiredView(source, R.id.jxpj_ck_inner_text_pjdf, "field 'mJxpjCkInnerTextPjdf'");
    target.mJxpjCkInnerTextPjdf = finder.castView(view, R.id.jxpj_ck_inner_text_pjdf, "field 'mJxpjCkInnerTextPjdf'");
  }

  /**
   * Dropping the three references lets the holder outlive its views, but the holder then has to be
   * bound again before its TextViews can be used.
   */
  @Override public void unbind(T target) {
    target.mJxpjCkInnerTextEjzb = null;
    target.mJxpjCkInnerTextPjbz = null;
    target.mJxpjCkInnerTextPjdf = null;
  }
}
