/*
 * Copies views from a row layout into the thirteen fields of CjfbAdapter.ViewHolder and clears
 * them again. bind looks up each id in the source view, failing when an id is missing, then casts
 * the found view to the field's declared type. unbind sets the same thirteen fields back to null.
 * The holder's constructor reaches this binder through ButterKnife.bind, which finds it by the
 * holder's class name, so every field listed here must also exist in the holder.
 */
package com.dorlalia.activity_kb_common.ui.activity.cjfb.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CjfbAdapter$ViewHolder$$ViewBinder<T extends CjfbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView throws with the quoted description when the id is
   * absent from source, and castView throws when the view is not of the field's type. A layout
   * change that drops or retypes one of these views therefore fails here, when a row is first
   * created, rather than later in getView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cjfb_text_xnxq, "field 'mCjfbTextXnxq'");
    target.mCjfbTextXnxq = finder.castView(view, R.id.cjfb_text_xnxq, "field 'mCjfbTextXnxq'");
    view = finder.findRequiredView(source, R.id.cjfb_layout_xnxq, "field 'mCjfbLayoutXnxq'");
    target.mCjfbLayoutXnxq = finder.castView(view, R.id.cjfb_layout_xnxq, "field 'mCjfbLayoutXnxq'");
    view = finder.findRequiredView(source, R.id.cjfb_text_kcmc, "field 'mCjfbTextKcmc'");
    target.mCjfbTextKcmc = finder.castView(view, R.id.cjfb_text_kcmc, "field 'mCjfbTextKcmc'");
    view = finder.findRequiredView(source, R.id.jslqjc_layout_xnxq, "field 'mJslqjcLayoutXnxq'");
    target.mJslqjcLayoutXnxq = finder.castView(view, R.id.jslqjc_layout_xnxq, "field 'mJslqjcLayoutXnxq'");
    view = finder.findRequiredView(source, R.id.cjfb_text_xf, "field 'mCjfbTextXf'");
    target.mCjfbTextXf = finder.castView(view, R.id.cjfb_text_xf, "field 'mCjfbTextXf'");
    view = finder.findRequiredView(source, R.id.cjfb_text_khfs, "field 'mCjfbTextKhfs'");
    target.mCjfbTextKhfs = finder.castView(view, R.id.cjfb_text_khfs, "field 'mCjfbTextKhfs'");
    view = finder.findRequiredView(source, R.id.cjfb_text_xdxz, "field 'mCjfbTextXdxz'");
    target.mCjfbTextXdxz = finder.castView(view, R.id.cjfb_text_xdxz, "field 'mCjfbTextXdxz'");
    view = finder.findRequiredView(source, R.id.cjfb_text_cj, "field 'mCjfbTextCj'");
    target.mCjfbTextCj = finder.castView(view, R.id.cjfb_text_cj, "field 'mCjfbTextCj'");
    view = finder.findRequiredView(source, R.id.cjfb_text_qdxf, "field 'mCjfbTextQdxf'");
    target.mCjfbTextQdxf = finder.castView(view, R.id.cjfb_text_qdxf, "field 'mCjfbTextQdxf'");
    view = finder.findRequiredView(source, R.id.cjfb_text_jd, "field 'mCjfbTextJd'");
    target.mCjfbTextJd = finder.castView(view, R.id.cjfb_text_jd, "field 'mCjfbTextJd'");
    view = finder.findRequiredView(source, R.id.cjfb_text_xfjd, "field 'mCjfbTextXfjd'");
    target.mCjfbTextXfjd = finder.castView(view, R.id.cjfb_text_xfjd, "field 'mCjfbTextXfjd'");
    view = finder.findRequiredView(source, R.id.cjfb_text_bz, "field 'mCjfbTextBz'");
    target.mCjfbTextBz = finder.castView(view, R.id.cjfb_text_bz, "field 'mCjfbTextBz'");
    view = finder.findRequiredView(source, R.id.jslqjc_layout_date, "field 'mJslqjcLayoutDate'");
    target.mJslqjcLayoutDate = finder.castView(view, R.id.jslqjc_layout_date, "field 'mJslqjcLayoutDate'");
  }

  /**
   * Dropping the references stops the holder from keeping its views once unbound, and any field
   * read after this returns null.
   */
  @Override public void unbind(T target) {
    target.mCjfbTextXnxq = null;
    target.mCjfbLayoutXnxq = null;
    target.mCjfbTextKcmc = null;
    target.mJslqjcLayoutXnxq = null;
    target.mCjfbTextXf = null;
    target.mCjfbTextKhfs = null;
    target.mCjfbTextXdxz = null;
    target.mCjfbTextCj = null;
    target.mCjfbTextQdxf = null;
    target.mCjfbTextJd = null;
    target.mCjfbTextXfjd = null;
    target.mCjfbTextBz = null;
    target.mJslqjcLayoutDate = null;
  }
}
