/*
 * Copies twenty views out of a list-row layout into the matching fields of an
 * AkcxkAdapter.ViewHolder, and later clears them again. bind finds each view by its resource id in
 * the source that ButterKnife passes in. It casts the view to the field's type and stores it on
 * the target. unbind sets the same fields back to null. bind has to run before the adapter touches
 * any holder field, and after unbind the fields hold null until bind runs again.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The binder is typed on T, so it works for ViewHolder or any subclass of it. It keeps no state of
 * its own, so one instance can bind many holders.
 */
public class AkcxkAdapter$ViewHolder$$ViewBinder<T extends AkcxkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. findRequiredView throws if an id is missing from the inflated row,
     * and the quoted field description appears in its message. A layout edit that drops one of
     * these ids therefore fails at bind time instead of leaving a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView checks the found view against the field's type. A view of another class under
        // this id throws here instead of causing a ClassCastException later.
        target.mXkhxkTextKcmc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'"), R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'");
        target.mXkhxkTextKkxq = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_kkxq, "field 'mXkhxkTextKkxq'"), R.id.xkhxk_text_kkxq, "field 'mXkhxkTextKkxq'");
        target.mXkhxkTextXf = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_xf, "field 'mXkhxkTextXf'"), R.id.xkhxk_text_xf, "field 'mXkhxkTextXf'");
        target.mGregoryTextPeriodTextview = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_period_textview, "field 'mGregoryTextPeriodTextview'"), R.id.gregory_text_period_textview, "field 'mGregoryTextPeriodTextview'");
        target.mXkhxkTextZxs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_zxs, "field 'mXkhxkTextZxs'"), R.id.xkhxk_text_zxs, "field 'mXkhxkTextZxs'");
        target.mGregoryTextEvaluationModeTextview = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_evaluation_mode_textview, "field 'mGregoryTextEvaluationModeTextview'"), R.id.gregory_text_evaluation_mode_textview, "field 'mGregoryTextEvaluationModeTextview'");
        target.mXkhxkTextLb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_lb, "field 'mXkhxkTextLb'"), R.id.xkhxk_text_lb, "field 'mXkhxkTextLb'");
        target.mXkhxkTextSfcx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_sfcx, "field 'mXkhxkTextSfcx'"), R.id.xkhxk_text_sfcx, "field 'mXkhxkTextSfcx'");
        target.mXkhxkTextXkh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'"), R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'");
        // The three container views are cast to LinearLayout, so the row XML must keep them as
        // that class or a subclass of it.
        target.mXkhxkLayoutXkh = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_layout_xkh, "field 'mXkhxkLayoutXkh'"), R.id.xkhxk_layout_xkh, "field 'mXkhxkLayoutXkh'");
        target.mGregoryTextCreditTextview3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'"), R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'");
        target.mXkhxkTextRkjs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'"), R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'");
        target.mXkhxkLayoutRkjs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_layout_rkjs, "field 'mXkhxkLayoutRkjs'"), R.id.xkhxk_layout_rkjs, "field 'mXkhxkLayoutRkjs'");
        target.mXkhxkTextGmjc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_gmjc, "field 'mXkhxkTextGmjc'"), R.id.xkhxk_text_gmjc, "field 'mXkhxkTextGmjc'");
        target.mXkhxkTextSkbtj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_skbtj, "field 'mXkhxkTextSkbtj'"), R.id.xkhxk_text_skbtj, "field 'mXkhxkTextSkbtj'");
        target.mXkhxkTextTrxkb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_trxkb, "field 'mXkhxkTextTrxkb'"), R.id.xkhxk_text_trxkb, "field 'mXkhxkTextTrxkb'");
        target.mXkhxkLayoutSfgmjc = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_layout_sfgmjc, "field 'mXkhxkLayoutSfgmjc'"), R.id.xkhxk_layout_sfgmjc, "field 'mXkhxkLayoutSfgmjc'");
        target.mGregoryTextLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_layout, "field 'mGregoryTextLayout'"), R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
        target.mXkhxkTextZt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_zt, "field 'mXkhxkTextZt'"), R.id.xkhxk_text_zt, "field 'mXkhxkTextZt'");
        target.mXkhxkTextXg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_xg, "field 'mXkhxkTextXg'"), R.id.xkhxk_text_xg, "field 'mXkhxkTextXg'");
    }

    /**
     * Releases every view reference that bind set, field for field, so the holder no longer keeps
     * the row's views alive. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mXkhxkTextKcmc = null;
        target.mXkhxkTextKkxq = null;
        target.mXkhxkTextXf = null;
        target.mGregoryTextPeriodTextview = null;
        target.mXkhxkTextZxs = null;
        target.mGregoryTextEvaluationModeTextview = null;
        target.mXkhxkTextLb = null;
        target.mXkhxkTextSfcx = null;
        target.mXkhxkTextXkh = null;
        target.mXkhxkLayoutXkh = null;
        target.mGregoryTextCreditTextview3 = null;
        target.mXkhxkTextRkjs = null;
        target.mXkhxkLayoutRkjs = null;
        target.mXkhxkTextGmjc = null;
        target.mXkhxkTextSkbtj = null;
        target.mXkhxkTextTrxkb = null;
        target.mXkhxkLayoutSfgmjc = null;
        target.mGregoryTextLayout = null;
        target.mXkhxkTextZt = null;
        target.mXkhxkTextXg = null;
    }
}
