/*
 * Connects the six TextView fields of XjlbAdapter.ViewHolder to views looked up by id under a
 * row's root view, and unbind clears them. The ViewHolder constructor runs bind, so every field is
 * set before XjlbAdapter.getView reads it.
 */
package com.dorlalia.activity_kb_common.ui.activity.xjsq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XjlbAdapter$ViewHolder$$ViewBinder<T extends XjlbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is missing from the row layout.
    // As a result, all six fields are non-null once bind returns.
    view = finder.findRequiredView(source, R.id.xjsq_text_sqsj, "field 'xjsqTextSqsj'");
    target.xjsqTextSqsj = finder.castView(view, R.id.xjsq_text_sqsj, "field 'xjsqTextSqsj'");
    view = finder.findRequiredView(source, R.id.xjsq_text_qjsj, "field 'xjsqTextQjsj'");
    target.xjsqTextQjsj = finder.castView(view, R.id.xjsq_text_qjsj, "field 'xjsqTextQjsj'");
    view = finder.findRequiredView(source, R.id.xjsq_text_xjsj, "field 'xjsqTextXjsj'");
    target.xjsqTextXjsj = finder.castView(view, R.id.xjsq_text_xjsj, "field 'xjsqTextXjsj'");
    view = finder.findRequiredView(source, R.id.xjsq_text_fdysh, "field 'xjsqTextFdysh'");
    target.xjsqTextFdysh = finder.castView(view, R.id.xjsq_text_fdysh, "field 'xjsqTextFdysh'");
    view = finder.findRequiredView(source, R.id.xjsq_text_qx, "field 'xjsqTextQx'");
    target.xjsqTextQx = finder.castView(view, R.id.xjsq_text_qx, "field 'xjsqTextQx'");
    view = finder.findRequiredView(source, R.id.xjsq_text_ck, "field 'xjsqTextCk'");
    target.xjsqTextCk = finder.castView(view, R.id.xjsq_text_ck, "field 'xjsqTextCk'");
  }

  /**
   * Nulls all six fields, releasing the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.xjsqTextSqsj = null;
    target.xjsqTextQjsj = null;
    target.xjsqTextXjsj = null;
    target.xjsqTextFdysh = null;
    target.xjsqTextQx = null;
    target.xjsqTextCk = null;
  }
}
