/*
 * Binds fifteen views of a TksqTkXqActivity by resource id, fourteen plain fields and
 * tksqLayoutFj, and clears the same fields on unbind. bind runs once the activity's layout is set,
 * so each id can be found in source. unbind drops every reference again.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class TksqTkXqActivity$$ViewBinder<T extends TksqTkXqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single holder is reused for every lookup; it only lives between one find and the cast that
    // follows it.
    View view;
    view = finder.findRequiredView(source, R.id.tksq_text_kc, "field 'tksqTextKc'");
    target.tksqTextKc = finder.castView(view, R.id.tksq_text_kc, "field 'tksqTextKc'");
    view = finder.findRequiredView(source, R.id.tksq_text_skbh, "field 'tksqTextSkbh'");
    target.tksqTextSkbh = finder.castView(view, R.id.tksq_text_skbh, "field 'tksqTextSkbh'");
    view = finder.findRequiredView(source, R.id.tksq_text_sksjdd, "field 'tksqTextSksjdd'");
    target.tksqTextSksjdd = finder.castView(view, R.id.tksq_text_sksjdd, "field 'tksqTextSksjdd'");
    view = finder.findRequiredView(source, R.id.tksq_text_zmcl, "field 'tksqTextZmcl'");
    target.tksqTextZmcl = finder.castView(view, R.id.tksq_text_zmcl, "field 'tksqTextZmcl'");
    view = finder.findRequiredView(source, R.id.tksq_text_wdsj, "field 'tksqTextWdsj'");
    target.tksqTextWdsj = finder.castView(view, R.id.tksq_text_wdsj, "field 'tksqTextWdsj'");
    view = finder.findRequiredView(source, R.id.tksq_text_bz, "field 'tksqTextBz'");
    target.tksqTextBz = finder.castView(view, R.id.tksq_text_bz, "field 'tksqTextBz'");
    view = finder.findRequiredView(source, R.id.tksq_text_shzt, "field 'tksqTextShzt'");
    target.tksqTextShzt = finder.castView(view, R.id.tksq_text_shzt, "field 'tksqTextShzt'");
    view = finder.findRequiredView(source, R.id.tksq_text_shjg, "field 'tksqTextShjg'");
    target.tksqTextShjg = finder.castView(view, R.id.tksq_text_shjg, "field 'tksqTextShjg'");
    view = finder.findRequiredView(source, R.id.tksq_text_zc, "field 'tksqTextZc'");
    target.tksqTextZc = finder.castView(view, R.id.tksq_text_zc, "field 'tksqTextZc'");
    view = finder.findRequiredView(source, R.id.tksq_text_jc, "field 'tksqTextJc'");
    target.tksqTextJc = finder.castView(view, R.id.tksq_text_jc, "field 'tksqTextJc'");
    view = finder.findRequiredView(source, R.id.tksq_text_js, "field 'tksqTextJs'");
    target.tksqTextJs = finder.castView(view, R.id.tksq_text_js, "field 'tksqTextJs'");
    view = finder.findRequiredView(source, R.id.tksq_text_dd, "field 'tksqTextDd'");
    target.tksqTextDd = finder.castView(view, R.id.tksq_text_dd, "field 'tksqTextDd'");
    view = finder.findRequiredView(source, R.id.tksq_text_tkxs, "field 'tksqTextTkxs'");
    target.tksqTextTkxs = finder.castView(view, R.id.tksq_text_tkxs, "field 'tksqTextTkxs'");
    view = finder.findRequiredView(source, R.id.tksq_text_tkyy, "field 'tksqTextTkyy'");
    target.tksqTextTkyy = finder.castView(view, R.id.tksq_text_tkyy, "field 'tksqTextTkyy'");
    // The one container field; the fourteen pairs above it bind text fields.
    view = finder.findRequiredView(source, R.id.tksq_layout_fj, "field 'tksqLayoutFj'");
    target.tksqLayoutFj = finder.castView(view, R.id.tksq_layout_fj, "field 'tksqLayoutFj'");
  }

  @Override
  public void unbind(T target) {
    target.tksqTextKc = null;
    target.tksqTextSkbh = null;
    target.tksqTextSksjdd = null;
    target.tksqTextZmcl = null;
    target.tksqTextWdsj = null;
    target.tksqTextBz = null;
    target.tksqTextShzt = null;
    target.tksqTextShjg = null;
    target.tksqTextZc = null;
    target.tksqTextJc = null;
    target.tksqTextJs = null;
    target.tksqTextDd = null;
    target.tksqTextTkxs = null;
    target.tksqTextTkyy = null;
    target.tksqLayoutFj = null;
  }
}
