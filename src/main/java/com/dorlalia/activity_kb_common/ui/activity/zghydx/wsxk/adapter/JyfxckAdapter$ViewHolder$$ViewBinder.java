/*
 * Fills each view field of a JyfxckAdapter.ViewHolder from a source view and clears those fields
 * again. bind handles every field the same way: findRequiredView looks up the view by resource id,
 * and castView converts it to the field's declared type. The quoted field description is passed
 * along so that, through ButterKnife, an error about a missing or wrongly typed view names the
 * field it was meant for. unbind nulls the same fields, so bind must run before any field is read
 * and unbind only after the row is no longer used.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * T is bounded by JyfxckAdapter.ViewHolder so that the assignments can reach its fields. Those
 * fields have no access modifier, which is why this binder must stay in the adapter's package.
 */
public class JyfxckAdapter$ViewHolder$$ViewBinder<T extends JyfxckAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // This one local is reused for every lookup; each found view is stored in its field before
        // the next lookup replaces it.
        View view;
        // Every binding follows the same two steps: look up the view by id, then cast and store
        // it. Changing an id in the layout means changing it in both calls here and in the @Bind
        // annotation on the holder.
        view = finder.findRequiredView(source, R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'");
        target.mXkhxkTextKcmc = finder.castView(view, R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'");
        view = finder.findRequiredView(source, R.id.xkhxk_text_kkxq, "field 'mXkhxkTextKkxq'");
        target.mXkhxkTextKkxq = finder.castView(view, R.id.xkhxk_text_kkxq, "field 'mXkhxkTextKkxq'");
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
        view = finder.findRequiredView(source, R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'");
        target.mXkhxkTextXkh = finder.castView(view, R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'");
        // The generic result of castView takes the field's type, so this id must be a LinearLayout
        // in the layout, not a TextView.
        view = finder.findRequiredView(source, R.id.xkhxk_layout_xkh, "field 'mXkhxkLayoutXkh'");
        target.mXkhxkLayoutXkh = finder.castView(view, R.id.xkhxk_layout_xkh, "field 'mXkhxkLayoutXkh'");
        view = finder.findRequiredView(source, R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'");
        target.mGregoryTextCreditTextview3 = finder.castView(view, R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'");
        view = finder.findRequiredView(source, R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'");
        target.mXkhxkTextRkjs = finder.castView(view, R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'");
        view = finder.findRequiredView(source, R.id.xkhxk_layout_rkjs, "field 'mXkhxkLayoutRkjs'");
        target.mXkhxkLayoutRkjs = finder.castView(view, R.id.xkhxk_layout_rkjs, "field 'mXkhxkLayoutRkjs'");
        view = finder.findRequiredView(source, R.id.xkhxk_text_gmjc, "field 'mXkhxkTextGmjc'");
        target.mXkhxkTextGmjc = finder.castView(view, R.id.xkhxk_text_gmjc, "field 'mXkhxkTextGmjc'");
        view = finder.findRequiredView(source, R.id.xkhxk_text_skbtj, "field 'mXkhxkTextSkbtj'");
        target.mXkhxkTextSkbtj = finder.castView(view, R.id.xkhxk_text_skbtj, "field 'mXkhxkTextSkbtj'");
        view = finder.findRequiredView(source, R.id.xkhxk_text_trxkb, "field 'mXkhxkTextTrxkb'");
        target.mXkhxkTextTrxkb = finder.castView(view, R.id.xkhxk_text_trxkb, "field 'mXkhxkTextTrxkb'");
        view = finder.findRequiredView(source, R.id.xkhxk_layout_sfgmjc, "field 'mXkhxkLayoutSfgmjc'");
        target.mXkhxkLayoutSfgmjc = finder.castView(view, R.id.xkhxk_layout_sfgmjc, "field 'mXkhxkLayoutSfgmjc'");
        // This is also a LinearLayout field, unlike the text fields around it.
        view = finder.findRequiredView(source, R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
        target.mGregoryTextLayout = finder.castView(view, R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
        view = finder.findRequiredView(source, R.id.xkhxk_text_zt, "field 'mXkhxkTextZt'");
        target.mXkhxkTextZt = finder.castView(view, R.id.xkhxk_text_zt, "field 'mXkhxkTextZt'");
        view = finder.findRequiredView(source, R.id.xkhxk_text_xg, "field 'mXkhxkTextXg'");
        target.mXkhxkTextXg = finder.castView(view, R.id.xkhxk_text_xg, "field 'mXkhxkTextXg'");
        view = finder.findRequiredView(source, R.id.xkhxk_text_qx, "field 'mXkhxkTextQx'");
        // This is the last of 21 bindings, one for each @Bind field in the holder.
        target.mXkhxkTextQx = finder.castView(view, R.id.xkhxk_text_qx, "field 'mXkhxkTextQx'");
    }

    /**
     * The same 21 fields are set to null here. A field added to bind must also be cleared here, or
     * the holder keeps a reference to its old view.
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
        target.mXkhxkTextQx = null;
    }
}
