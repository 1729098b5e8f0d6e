/*
 * Binds the six views of one list row into a JspxAdapter.ViewHolder by looking up each id in the
 * row view and casting it to the field's type, and clears those six fields again in unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.jspx.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class JspxAdapter$ViewHolder$$ViewBinder<T extends JspxAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the row layout, since each is looked up as required; the ViewHolder
   * constructor in JspxAdapter triggers this bind once per inflated row.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jspx_text_kcmc, "field 'jspxTextKcmc'");
    target.jspxTextKcmc = finder.castView(view, R.id.jspx_text_kcmc, "field 'jspxTextKcmc'");
    view = finder.findRequiredView(source, R.id.jspx_text_pj, "field 'jspxTextPj'");
    target.jspxTextPj = finder.castView(view, R.id.jspx_text_pj, "field 'jspxTextPj'");
    view = finder.findRequiredView(source, R.id.jspx_text_bpbj, "field 'jspxTextBpbj'");
    target.jspxTextBpbj = finder.castView(view, R.id.jspx_text_bpbj, "field 'jspxTextBpbj'");
    view = finder.findRequiredView(source, R.id.jspx_text_bpjs, "field 'jspxTextBpjs'");
    target.jspxTextBpjs = finder.castView(view, R.id.jspx_text_bpjs, "field 'jspxTextBpjs'");
    view = finder.findRequiredView(source, R.id.jspx_text_pjzt, "field 'jspxTextPjzt'");
    target.jspxTextPjzt = finder.castView(view, R.id.jspx_text_pjzt, "field 'jspxTextPjzt'");
    view = finder.findRequiredView(source, R.id.jspx_layout_date, "field 'jspxLayoutDate'");
    target.jspxLayoutDate = finder.castView(view, R.id.jspx_layout_date, "field 'jspxLayoutDate'");
  }

  /**
   * Nulls only the fields; no listeners are set here, so nothing else needs removing.
   */
  @Override public void unbind(T target) {
    target.jspxTextKcmc = null;
    target.jspxTextPj = null;
    target.jspxTextBpbj = null;
    target.jspxTextBpjs = null;
    target.jspxTextPjzt = null;
    target.jspxLayoutDate = null;
  }
}
