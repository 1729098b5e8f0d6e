/*
 * Looks up each row view that WjdcYjsAdapter.ViewHolder needs by its resource id within the given
 * source and stores it in the matching holder field. unbind then clears those same fields. Both
 * methods cover the same thirteen fields, so a field added to the holder needs a line in each.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WjdcYjsAdapter$ViewHolder$$ViewBinder<T extends WjdcYjsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView locates the view under source, and castView converts it to
   * the field's declared type, either TextView or LinearLayout. If the view is missing or has
   * another type, the quoted string names the field in the error. Each lookup is independent, so
   * the order of the pairs does not change the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries each found view into the following castView call.
    View view;
    view = finder.findRequiredView(source, R.id.wjdc_text_title, "field 'wjdcTextTitle'");
    target.wjdcTextTitle = finder.castView(view, R.id.wjdc_text_title, "field 'wjdcTextTitle'");
    view = finder.findRequiredView(source, R.id.wjdc_layout_title, "field 'wjdcLayoutTitle'");
    target.wjdcLayoutTitle = finder.castView(view, R.id.wjdc_layout_title, "field 'wjdcLayoutTitle'");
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
    view = finder.findRequiredView(source, R.id.wjdc_layout, "field 'wjdcLayout'");
    target.wjdcLayout = finder.castView(view, R.id.wjdc_layout, "field 'wjdcLayout'");
  }

  /**
   * Sets every bound field back to null so the holder no longer references the row's views. A
   * holder used after this needs bind to run again before its fields are touched.
   */
  @Override public void unbind(T target) {
    target.wjdcTextTitle = null;
    target.wjdcLayoutTitle = null;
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
    target.wjdcLayout = null;
  }
}
