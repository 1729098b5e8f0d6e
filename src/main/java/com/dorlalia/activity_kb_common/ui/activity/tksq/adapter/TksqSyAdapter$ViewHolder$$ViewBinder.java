/*
 * Binds the twelve views of a TksqSyAdapter row holder, eleven TextViews and one LinearLayout, to
 * the views with matching resource ids, and clears them on unbind. The holder's constructor
 * triggers bind before getView touches any field. A missing id makes findRequiredView raise an
 * error that names the field, and a view of another type makes the cast fail, so the layout and
 * the holder's field types must agree.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class TksqSyAdapter$ViewHolder$$ViewBinder<T extends TksqSyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds one required id under source and casts it to the target field's declared type,
   * which is TextView for all but tksqLayoutTkyy.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tksq_text_sqsj, "field 'tksqTextSqsj'");
    target.tksqTextSqsj = finder.castView(view, R.id.tksq_text_sqsj, "field 'tksqTextSqsj'");
    view = finder.findRequiredView(source, R.id.tksq_text_kc, "field 'tksqTextKc'");
    target.tksqTextKc = finder.castView(view, R.id.tksq_text_kc, "field 'tksqTextKc'");
    view = finder.findRequiredView(source, R.id.tksq_text_skbh, "field 'tksqTextSkbh'");
    target.tksqTextSkbh = finder.castView(view, R.id.tksq_text_skbh, "field 'tksqTextSkbh'");
    view = finder.findRequiredView(source, R.id.tksq_text_lb, "field 'tksqTextLb'");
    target.tksqTextLb = finder.castView(view, R.id.tksq_text_lb, "field 'tksqTextLb'");
    view = finder.findRequiredView(source, R.id.tksq_text_tkyy, "field 'tksqTextTkyy'");
    target.tksqTextTkyy = finder.castView(view, R.id.tksq_text_tkyy, "field 'tksqTextTkyy'");
    view = finder.findRequiredView(source, R.id.tksq_text_shzt, "field 'tksqTextShzt'");
    target.tksqTextShzt = finder.castView(view, R.id.tksq_text_shzt, "field 'tksqTextShzt'");
    view = finder.findRequiredView(source, R.id.tksq_text_thyy, "field 'tksqTextThyy'");
    target.tksqTextThyy = finder.castView(view, R.id.tksq_text_thyy, "field 'tksqTextThyy'");
    view = finder.findRequiredView(source, R.id.tksq_text_clzt, "field 'tksqTextClzt'");
    target.tksqTextClzt = finder.castView(view, R.id.tksq_text_clzt, "field 'tksqTextClzt'");
    view = finder.findRequiredView(source, R.id.tksq_text_qx, "field 'tksqTextQx'");
    target.tksqTextQx = finder.castView(view, R.id.tksq_text_qx, "field 'tksqTextQx'");
    view = finder.findRequiredView(source, R.id.tksq_text_ck, "field 'tksqTextCk'");
    target.tksqTextCk = finder.castView(view, R.id.tksq_text_ck, "field 'tksqTextCk'");
    // tksqLayoutTkyy is the container that getView shows or hides by mode, and tksqTitleTkyy is
    // the title whose text getView sets by mode.
    view = finder.findRequiredView(source, R.id.tksq_layout_tkyy, "field 'tksqLayoutTkyy'");
    target.tksqLayoutTkyy = finder.castView(view, R.id.tksq_layout_tkyy, "field 'tksqLayoutTkyy'");
    view = finder.findRequiredView(source, R.id.tksq_title_tkyy, "field 'tksqTitleTkyy'");
    target.tksqTitleTkyy = finder.castView(view, R.id.tksq_title_tkyy, "field 'tksqTitleTkyy'");
  }

  /**
   * Releases all twelve view references; after this each field is null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tksqTextSqsj = null;
    target.tksqTextKc = null;
    target.tksqTextSkbh = null;
    target.tksqTextLb = null;
    target.tksqTextTkyy = null;
    target.tksqTextShzt = null;
    target.tksqTextThyy = null;
    target.tksqTextClzt = null;
    target.tksqTextQx = null;
    target.tksqTextCk = null;
    target.tksqLayoutTkyy = null;
    target.tksqTitleTkyy = null;
  }
}
