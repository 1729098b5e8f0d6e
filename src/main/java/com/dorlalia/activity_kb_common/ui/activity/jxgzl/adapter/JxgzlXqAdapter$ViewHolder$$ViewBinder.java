/*
 * Fills the ten TextView fields of JxgzlXqAdapter.ViewHolder from a detail row. bind finds each
 * view by id in the source and casts it to TextView, in the order the fields are declared, and
 * unbind sets the same ten fields back to null. Each lookup and cast carries the field's
 * description, so a missing id or a wrong view type is reported against that field.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgzl.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class JxgzlXqAdapter$ViewHolder$$ViewBinder<T extends JxgzlXqAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.jxgzl_text_kcmc, "field 'mJxgzlTextKcmc'");
    target.mJxgzlTextKcmc = (TextView) finder.castView(view, R.id.jxgzl_text_kcmc, "field 'mJxgzlTextKcmc'");
    view = (View) finder.findRequiredView(source, R.id.jxgzl_text_skbj, "field 'mJxgzlTextSkbj'");
    target.mJxgzlTextSkbj = (TextView) finder.castView(view, R.id.jxgzl_text_skbj, "field 'mJxgzlTextSkbj'");
    view = (View) finder.findRequiredView(source, R.id.jxgzl_text_jsks, "field 'mJxgzlTextJsks'");
    target.mJxgzlTextJsks = (TextView) finder.castView(view, R.id.jxgzl_text_jsks, "field 'mJxgzlTextJsks'");
    view = (View) finder.findRequiredView(source, R.id.jxgzl_text_syks, "field 'mJxgzlTextSyks'");
    target.mJxgzlTextSyks = (TextView) finder.castView(view, R.id.jxgzl_text_syks, "field 'mJxgzlTextSyks'");
    view = (View) finder.findRequiredView(source, R.id.jxgzl_text_sjks, "field 'mJxgzlTextSjks'");
    target.mJxgzlTextSjks = (TextView) finder.castView(view, R.id.jxgzl_text_sjks, "field 'mJxgzlTextSjks'");
    view = (View) finder.findRequiredView(source, R.id.jxgzl_text_zxs, "field 'mJxgzlTextZxs'");
    target.mJxgzlTextZxs = (TextView) finder.castView(view, R.id.jxgzl_text_zxs, "field 'mJxgzlTextZxs'");
    view = (View) finder.findRequiredView(source, R.id.jxgzl_text_zc, "field 'mJxgzlTextZc'");
    target.mJxgzlTextZc = (TextView) finder.castView(view, R.id.jxgzl_text_zc, "field 'mJxgzlTextZc'");
    view = (View) finder.findRequiredView(source, R.id.jxgzl_text_skrs, "field 'mJxgzlTextSkrs'");
    target.mJxgzlTextSkrs = (TextView) finder.castView(view, R.id.jxgzl_text_skrs, "field 'mJxgzlTextSkrs'");
    view = (View) finder.findRequiredView(source, R.id.jxgzl_text_cfjxcs, "field 'mJxgzlTextCfjxcs'");
    target.mJxgzlTextCfjxcs = (TextView) finder.castView(view, R.id.jxgzl_text_cfjxcs, "field 'mJxgzlTextCfjxcs'");
    view = (View) finder.findRequiredView(source, R.id.jxgzl_text_gzl, "field 'mJxgzlTextGzl'");
    target.mJxgzlTextGzl = (TextView) finder.castView(view, R.id.jxgzl_text_gzl, "field 'mJxgzlTextGzl'");
  }

  /**
   * This runs when the holder is released, after which it holds none of the row's views. It must
   * clear every field that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.mJxgzlTextKcmc = null;
    target.mJxgzlTextSkbj = null;
    target.mJxgzlTextJsks = null;
    target.mJxgzlTextSyks = null;
    target.mJxgzlTextSjks = null;
    target.mJxgzlTextZxs = null;
    target.mJxgzlTextZc = null;
    target.mJxgzlTextSkrs = null;
    target.mJxgzlTextCfjxcs = null;
    target.mJxgzlTextGzl = null;
  }
}
