/*
 * Copies the views of one list row into the fields of an XkhxkAdapter.ViewHolder and clears those
 * fields again. The holder's ButterKnife.bind call runs bind against the inflated row, and each
 * field is looked up by its resource id and cast to its declared type. All 25 ids must be present
 * in the row layout, or binding fails for the whole row. The unbind method sets the same fields
 * back to null, so a holder keeps no view references once it is unbound.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The bound on T lets this binder fill any ViewHolder subtype, because it only touches fields that
 * ViewHolder declares.
 */
public class XkhxkAdapter$ViewHolder$$ViewBinder<T extends XkhxkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each assignment follows the same two steps: findRequiredView looks up the id in source
        // and throws if the layout lacks it, then castView throws if the found view is not the
        // field's type. The quoted field name only labels the error message.
        target.mXkhxkTextKcmc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'"), R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'");
        target.mXkhxkTextXf = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_xf, "field 'mXkhxkTextXf'"), R.id.xkhxk_text_xf, "field 'mXkhxkTextXf'");
        target.mXkhxkTextSfcx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_sfcx, "field 'mXkhxkTextSfcx'"), R.id.xkhxk_text_sfcx, "field 'mXkhxkTextSfcx'");
        target.mXkhxkTextZxs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_zxs, "field 'mXkhxkTextZxs'"), R.id.xkhxk_text_zxs, "field 'mXkhxkTextZxs'");
        // The assignments are independent of one another, so their order does not matter. A view
        // that the layout lacks stops binding at that line, and every field after it stays unset.
        target.mGregoryTextEvaluationModeTextview = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_evaluation_mode_textview, "field 'mGregoryTextEvaluationModeTextview'"), R.id.gregory_text_evaluation_mode_textview, "field 'mGregoryTextEvaluationModeTextview'");
        target.mXkhxkTextLb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_lb, "field 'mXkhxkTextLb'"), R.id.xkhxk_text_lb, "field 'mXkhxkTextLb'");
        target.mGregoryTextCreditTextview1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_credit_textview1, "field 'mGregoryTextCreditTextview1'"), R.id.gregory_text_credit_textview1, "field 'mGregoryTextCreditTextview1'");
        target.mXkhxkTextKkxq = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_kkxq, "field 'mXkhxkTextKkxq'"), R.id.xkhxk_text_kkxq, "field 'mXkhxkTextKkxq'");
        target.mGregoryTextPeriodTextview2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_period_textview2, "field 'mGregoryTextPeriodTextview2'"), R.id.gregory_text_period_textview2, "field 'mGregoryTextPeriodTextview2'");
        target.mXkhxkTextXkh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'"), R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'");
        target.mGregoryTextCreditTextview3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'"), R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'");
        target.mXkhxkTextRkjs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'"), R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'");
        target.mGregoryTextCreditTextview5 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_credit_textview5, "field 'mGregoryTextCreditTextview5'"), R.id.gregory_text_credit_textview5, "field 'mGregoryTextCreditTextview5'");
        target.mXkhxkTextXkfs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_xkfs, "field 'mXkhxkTextXkfs'"), R.id.xkhxk_text_xkfs, "field 'mXkhxkTextXkfs'");
        target.mGregoryTextPeriodTextview6 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_period_textview6, "field 'mGregoryTextPeriodTextview6'"), R.id.gregory_text_period_textview6, "field 'mGregoryTextPeriodTextview6'");
        target.mXkhxkTextXkzt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_xkzt, "field 'mXkhxkTextXkzt'"), R.id.xkhxk_text_xkzt, "field 'mXkhxkTextXkzt'");
        target.mGregoryTextCreditTextview7 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_credit_textview7, "field 'mGregoryTextCreditTextview7'"), R.id.gregory_text_credit_textview7, "field 'mGregoryTextCreditTextview7'");
        target.mXkhxkTextBz = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_bz, "field 'mXkhxkTextBz'"), R.id.xkhxk_text_bz, "field 'mXkhxkTextBz'");
        target.mGregoryTextPeriodTextview8 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_period_textview8, "field 'mGregoryTextPeriodTextview8'"), R.id.gregory_text_period_textview8, "field 'mGregoryTextPeriodTextview8'");
        target.mXkhxkTextTrxkb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_trxkb, "field 'mXkhxkTextTrxkb'"), R.id.xkhxk_text_trxkb, "field 'mXkhxkTextTrxkb'");
        target.mXkhxkTextGmjc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_gmjc, "field 'mXkhxkTextGmjc'"), R.id.xkhxk_text_gmjc, "field 'mXkhxkTextGmjc'");
        target.mXkhxkTextSkbtj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_skbtj, "field 'mXkhxkTextSkbtj'"), R.id.xkhxk_text_skbtj, "field 'mXkhxkTextSkbtj'");
        // This is the one field cast to LinearLayout rather than TextView, so the
        // gregory_text_layout id must name a LinearLayout (or a subclass) in the row layout.
        target.mGregoryTextLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_layout, "field 'mGregoryTextLayout'"), R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
        // The sc and xg views get their click listeners in XkhxkAdapter.getView, so they must be
        // bound before any row is displayed.
        target.mXkhxkTextSc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_sc, "field 'mXkhxkTextSc'"), R.id.xkhxk_text_sc, "field 'mXkhxkTextSc'");
        target.mXkhxkTextXg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_xg, "field 'mXkhxkTextXg'"), R.id.xkhxk_text_xg, "field 'mXkhxkTextXg'");
    }

    @Override
    public void unbind(T target) {
        target.mXkhxkTextKcmc = null;
        target.mXkhxkTextXf = null;
        target.mXkhxkTextSfcx = null;
        target.mXkhxkTextZxs = null;
        target.mGregoryTextEvaluationModeTextview = null;
        target.mXkhxkTextLb = null;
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
        // Nulled like the TextViews, even though its type differs.
        target.mGregoryTextLayout = null;
        target.mXkhxkTextSc = null;
        target.mXkhxkTextXg = null;
    }
}
