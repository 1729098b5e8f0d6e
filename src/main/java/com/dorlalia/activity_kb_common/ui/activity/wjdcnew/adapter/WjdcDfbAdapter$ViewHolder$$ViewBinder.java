/*
 * Binds the eleven TextView fields of WjdcDfbAdapter.ViewHolder to views in a row and clears them
 * again. ButterKnife.bind(this, view) in the holder's constructor reaches this class. bind looks
 * up each id under source and casts the view to the field's type. unbind nulls the same eleven
 * fields. A field added to the holder therefore needs a lookup here and a matching null in unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WjdcDfbAdapter$ViewHolder$$ViewBinder<T extends WjdcDfbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted field description in its message, when the id is
    // absent from source, so a layout missing any of these ids stops binding at that field.
    // castView then casts the view to the field's declared type, TextView for every field here.
    view = finder.findRequiredView(source, R.id.wjdc_text_title, "field 'wjdcTextTitle'");
    target.wjdcTextTitle = finder.castView(view, R.id.wjdc_text_title, "field 'wjdcTextTitle'");
    view = finder.findRequiredView(source, R.id.wjdc_text_xnxq, "field 'wjdcTextXnxq'");
    target.wjdcTextXnxq = finder.castView(view, R.id.wjdc_text_xnxq, "field 'wjdcTextXnxq'");
    view = finder.findRequiredView(source, R.id.wjdc_text_wjbh, "field 'wjdcTextWjbh'");
    target.wjdcTextWjbh = finder.castView(view, R.id.wjdc_text_wjbh, "field 'wjdcTextWjbh'");
    view = finder.findRequiredView(source, R.id.wjdc_text_fqbm, "field 'wjdcTextFqbm'");
    target.wjdcTextFqbm = finder.castView(view, R.id.wjdc_text_fqbm, "field 'wjdcTextFqbm'");
    view = finder.findRequiredView(source, R.id.wjdc_text_dcsj, "field 'wjdcTextDcsj'");
    target.wjdcTextDcsj = finder.castView(view, R.id.wjdc_text_dcsj, "field 'wjdcTextDcsj'");
    view = finder.findRequiredView(source, R.id.wjdc_text_dcdx, "field 'wjdcTextDcdx'");
    target.wjdcTextDcdx = finder.castView(view, R.id.wjdc_text_dcdx, "field 'wjdcTextDcdx'");
    view = finder.findRequiredView(source, R.id.wjdc_text_dcdx_ck, "field 'wjdcTextDcdxCk'");
    target.wjdcTextDcdxCk = finder.castView(view, R.id.wjdc_text_dcdx_ck, "field 'wjdcTextDcdxCk'");
    view = finder.findRequiredView(source, R.id.wjdc_text_dcnr, "field 'wjdcTextDcnr'");
    target.wjdcTextDcnr = finder.castView(view, R.id.wjdc_text_dcnr, "field 'wjdcTextDcnr'");
    view = finder.findRequiredView(source, R.id.wjdc_text_dcnr_ck, "field 'wjdcTextDcnrCk'");
    target.wjdcTextDcnrCk = finder.castView(view, R.id.wjdc_text_dcnr_ck, "field 'wjdcTextDcnrCk'");
    view = finder.findRequiredView(source, R.id.wjdc_text_wjzt, "field 'wjdcTextWjzt'");
    target.wjdcTextWjzt = finder.castView(view, R.id.wjdc_text_wjzt, "field 'wjdcTextWjzt'");
    view = finder.findRequiredView(source, R.id.wjdc_text_fb, "field 'wjdcTextFb'");
    target.wjdcTextFb = finder.castView(view, R.id.wjdc_text_fb, "field 'wjdcTextFb'");
  }

  @Override
  public void unbind(T target) {
    // Only the holder's references are dropped; views and their click listeners are left as they
    // are. Any later use of these fields in getView would throw NullPointerException.
    target.wjdcTextTitle = null;
    target.wjdcTextXnxq = null;
    target.wjdcTextWjbh = null;
    target.wjdcTextFqbm = null;
    target.wjdcTextDcsj = null;
    target.wjdcTextDcdx = null;
    target.wjdcTextDcdxCk = null;
    target.wjdcTextDcnr = null;
    target.wjdcTextDcnrCk = null;
    target.wjdcTextWjzt = null;
    target.wjdcTextFb = null;
  }
}
