/*
 * Connects each view field of the adapter's ViewHolder to its view inside a list row, and clears
 * those fields again. bind runs once per holder: for every resource id it asks the finder for the
 * view under the given source, requiring it to exist, then casts it to the field's declared type
 * and stores it on the target. Every field is a TextView except mGregoryTextLayout, which is a
 * LinearLayout. unbind sets the same 24 fields back to null so the holder stops referencing the
 * row's views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The type bound on T lets this binder fill any ViewHolder of YxzkcsqAdapter or a subclass of it,
 * since it only writes the fields that ViewHolder declares.
 */
public class YxzkcsqAdapter$ViewHolder$$ViewBinder<T extends YxzkcsqAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Under ButterKnife.bind(holder, view), source is the inflated row view that all ids are looked
   * up in; the quoted field text only labels the error raised when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is stored on the target right after
    // it is found.
    View view;
    // A required lookup fails at once if the id is absent from the row, rather than leaving the
    // field null for getView to trip over later.
    view = finder.findRequiredView(source, R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'");
    // castView converts the found View to the field's type, so an id whose view in the layout is
    // not a TextView fails here, naming the field.
    target.mXkhxkTextKcmc = finder.castView(view, R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_xf, "field 'mXkhxkTextXf'");
    target.mXkhxkTextXf = finder.castView(view, R.id.xkhxk_text_xf, "field 'mXkhxkTextXf'");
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
    // The credit and period text views are bound even though getView never writes to them; a
    // missing id still fails the whole bind.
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
    view = finder.findRequiredView(source, R.id.xkhxk_text_xkzt, "field 'mXkhxkTextXkzt'");
    target.mXkhxkTextXkzt = finder.castView(view, R.id.xkhxk_text_xkzt, "field 'mXkhxkTextXkzt'");
    view = finder.findRequiredView(source, R.id.gregory_text_period_textview6, "field 'mGregoryTextPeriodTextview6'");
    target.mGregoryTextPeriodTextview6 = finder.castView(view, R.id.gregory_text_period_textview6, "field 'mGregoryTextPeriodTextview6'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_trxkb, "field 'mXkhxkTextTrxkb'");
    target.mXkhxkTextTrxkb = finder.castView(view, R.id.xkhxk_text_trxkb, "field 'mXkhxkTextTrxkb'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_gmjc, "field 'mXkhxkTextGmjc'");
    target.mXkhxkTextGmjc = finder.castView(view, R.id.xkhxk_text_gmjc, "field 'mXkhxkTextGmjc'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_skbtj, "field 'mXkhxkTextSkbtj'");
    target.mXkhxkTextSkbtj = finder.castView(view, R.id.xkhxk_text_skbtj, "field 'mXkhxkTextSkbtj'");
    // This lookup is cast to LinearLayout, so the gregory_text_layout view in the row must be a
    // LinearLayout or one of its subclasses.
    view = finder.findRequiredView(source, R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
    target.mGregoryTextLayout = finder.castView(view, R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
    // The application-state text and the three action buttons are bound last; getView relies on
    // all four being non-null when it switches button visibility.
    view = finder.findRequiredView(source, R.id.xkhxk_text_sqzt, "field 'mXkhxkTextSqzt'");
    target.mXkhxkTextSqzt = finder.castView(view, R.id.xkhxk_text_sqzt, "field 'mXkhxkTextSqzt'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_qx, "field 'mXkhxkTextQx'");
    target.mXkhxkTextQx = finder.castView(view, R.id.xkhxk_text_qx, "field 'mXkhxkTextQx'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_ck, "field 'mXkhxkTextCk'");
    target.mXkhxkTextCk = finder.castView(view, R.id.xkhxk_text_ck, "field 'mXkhxkTextCk'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_sq, "field 'mXkhxkTextSq'");
    target.mXkhxkTextSq = finder.castView(view, R.id.xkhxk_text_sq, "field 'mXkhxkTextSq'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order; after this, using the holder in
   * getView would throw a NullPointerException.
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
    target.mXkhxkTextXkzt = null;
    target.mGregoryTextPeriodTextview6 = null;
    target.mXkhxkTextTrxkb = null;
    target.mXkhxkTextGmjc = null;
    target.mXkhxkTextSkbtj = null;
    target.mGregoryTextLayout = null;
    target.mXkhxkTextSqzt = null;
    target.mXkhxkTextQx = null;
    target.mXkhxkTextCk = null;
    target.mXkhxkTextSq = null;
  }
}
