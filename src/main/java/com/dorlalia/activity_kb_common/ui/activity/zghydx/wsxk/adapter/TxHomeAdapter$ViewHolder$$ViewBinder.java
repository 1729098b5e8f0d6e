/*
 * Fills the 25 view fields of TxHomeAdapter.ViewHolder from a row view and clears them again. bind
 * looks up each id in the source with findRequiredView and casts the view into the matching field,
 * one pair of calls per field, in the order the holder declares them. unbind nulls the same 25
 * fields, so the holder drops its references to the row's views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class TxHomeAdapter$ViewHolder$$ViewBinder<T extends TxHomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides where views are searched. For TxHomeAdapter the source is the inflated row
   * passed to ButterKnife.bind in the holder's constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup, and each castView result is stored before the
    // next lookup overwrites it.
    View view;
    // If xkhxk_text_kcmc is absent from the row layout, findRequiredView throws and the message
    // includes the quoted field name. Adding or renaming an id in the layout therefore needs the
    // matching change here.
    view = finder.findRequiredView(source, R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'");
    target.mXkhxkTextKcmc = finder.castView(view, R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_xf, "field 'mXkhxkTextXf'");
    target.mXkhxkTextXf = finder.castView(view, R.id.xkhxk_text_xf, "field 'mXkhxkTextXf'");
    // The gregory_* label views are bound the same way as the value views, so each of them must
    // also exist in tx_home_list_view_text.
    view = finder.findRequiredView(source, R.id.gregory_text_period_textview, "field 'mGregoryTextPeriodTextview'");
    target.mGregoryTextPeriodTextview = finder.castView(view, R.id.gregory_text_period_textview, "field 'mGregoryTextPeriodTextview'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_zxs, "field 'mXkhxkTextZxs'");
    target.mXkhxkTextZxs = finder.castView(view, R.id.xkhxk_text_zxs, "field 'mXkhxkTextZxs'");
    view = finder.findRequiredView(source, R.id.gregory_text_evaluation_mode_textview, "field 'mGregoryTextEvaluationModeTextview'");
    target.mGregoryTextEvaluationModeTextview = finder.castView(view, R.id.gregory_text_evaluation_mode_textview, "field 'mGregoryTextEvaluationModeTextview'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_lb, "field 'mXkhxkTextLb'");
    target.mXkhxkTextLb = finder.castView(view, R.id.xkhxk_text_lb, "field 'mXkhxkTextLb'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_sfcx, "field 'mXkhxkTextSfcx'");
    target.mXkhxkTextSfcx = finder.castView(view, R.id.xkhxk_text_sfcx, "field 'mXkhxkTextSfcx'");
    view = finder.findRequiredView(source, R.id.gregory_text_credit_textview1, "field 'mGregoryTextCreditTextview1'");
    target.mGregoryTextCreditTextview1 = finder.castView(view, R.id.gregory_text_credit_textview1, "field 'mGregoryTextCreditTextview1'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_kkxq, "field 'mXkhxkTextKkxq'");
    target.mXkhxkTextKkxq = finder.castView(view, R.id.xkhxk_text_kkxq, "field 'mXkhxkTextKkxq'");
    view = finder.findRequiredView(source, R.id.gregory_text_period_textview2, "field 'mGregoryTextPeriodTextview2'");
    target.mGregoryTextPeriodTextview2 = finder.castView(view, R.id.gregory_text_period_textview2, "field 'mGregoryTextPeriodTextview2'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'");
    target.mXkhxkTextXkh = finder.castView(view, R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'");
    view = finder.findRequiredView(source, R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'");
    target.mGregoryTextCreditTextview3 = finder.castView(view, R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'");
    target.mXkhxkTextRkjs = finder.castView(view, R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'");
    view = finder.findRequiredView(source, R.id.gregory_text_credit_textview5, "field 'mGregoryTextCreditTextview5'");
    target.mGregoryTextCreditTextview5 = finder.castView(view, R.id.gregory_text_credit_textview5, "field 'mGregoryTextCreditTextview5'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_xkfs, "field 'mXkhxkTextXkfs'");
    target.mXkhxkTextXkfs = finder.castView(view, R.id.xkhxk_text_xkfs, "field 'mXkhxkTextXkfs'");
    view = finder.findRequiredView(source, R.id.gregory_text_period_textview6, "field 'mGregoryTextPeriodTextview6'");
    target.mGregoryTextPeriodTextview6 = finder.castView(view, R.id.gregory_text_period_textview6, "field 'mGregoryTextPeriodTextview6'");
    // This view shows the status string that TxHomeAdapter.getView also tests to choose the Xg
    // view's background.
    view = finder.findRequiredView(source, R.id.xkhxk_text_xkzt, "field 'mXkhxkTextXkzt'");
    target.mXkhxkTextXkzt = finder.castView(view, R.id.xkhxk_text_xkzt, "field 'mXkhxkTextXkzt'");
    view = finder.findRequiredView(source, R.id.gregory_text_credit_textview7, "field 'mGregoryTextCreditTextview7'");
    target.mGregoryTextCreditTextview7 = finder.castView(view, R.id.gregory_text_credit_textview7, "field 'mGregoryTextCreditTextview7'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_bz, "field 'mXkhxkTextBz'");
    target.mXkhxkTextBz = finder.castView(view, R.id.xkhxk_text_bz, "field 'mXkhxkTextBz'");
    view = finder.findRequiredView(source, R.id.gregory_text_period_textview8, "field 'mGregoryTextPeriodTextview8'");
    target.mGregoryTextPeriodTextview8 = finder.castView(view, R.id.gregory_text_period_textview8, "field 'mGregoryTextPeriodTextview8'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_trxkb, "field 'mXkhxkTextTrxkb'");
    target.mXkhxkTextTrxkb = finder.castView(view, R.id.xkhxk_text_trxkb, "field 'mXkhxkTextTrxkb'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_gmjc, "field 'mXkhxkTextGmjc'");
    target.mXkhxkTextGmjc = finder.castView(view, R.id.xkhxk_text_gmjc, "field 'mXkhxkTextGmjc'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_skbtj, "field 'mXkhxkTextSkbtj'");
    target.mXkhxkTextSkbtj = finder.castView(view, R.id.xkhxk_text_skbtj, "field 'mXkhxkTextSkbtj'");
    // This is the only binding cast to a LinearLayout. castView takes the type from the field and
    // fails with the quoted name if the view in the layout has another type.
    view = finder.findRequiredView(source, R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
    target.mGregoryTextLayout = finder.castView(view, R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
    // The last binding is the Xg view, whose background and click handling TxHomeAdapter.getView
    // switches on the status and the editable flag.
    view = finder.findRequiredView(source, R.id.xkhxk_text_xg, "field 'mXkhxkTextXg'");
    target.mXkhxkTextXg = finder.castView(view, R.id.xkhxk_text_xg, "field 'mXkhxkTextXg'");
  }

  /**
   * Every field set in bind is nulled here, one for one, so a new field needs a line in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.mXkhxkTextKcmc = null;
    target.mXkhxkTextXf = null;
    target.mGregoryTextPeriodTextview = null;
    target.mXkhxkTextZxs = null;
    target.mGregoryTextEvaluationModeTextview = null;
    target.mXkhxkTextLb = null;
    target.mXkhxkTextSfcx = null;
    target.mGregoryTextCreditTextview1 = null;
    target.mXkhxkTextKkxq = null;
    target.mGregoryTextPeriodTextview2 = null;
    target.mXkhxkTextXkh = null;
    target.mGregoryTextCreditTextview3 = null;
    target.mXkhxkTextRkjs = null;
    target.mGregoryTextCreditTextview5 = null;
    target.mXkhxkTextXkfs = null;
    target.mGregoryTextPeriodTextview6 = null;
    target.mXkhxkTextXkzt = null;
    target.mGregoryTextCreditTextview7 = null;
    target.mXkhxkTextBz = null;
    target.mGregoryTextPeriodTextview8 = null;
    target.mXkhxkTextTrxkb = null;
    target.mXkhxkTextGmjc = null;
    target.mXkhxkTextSkbtj = null;
    target.mGregoryTextLayout = null;
    target.mXkhxkTextXg = null;
  }
}
