/*
 * Connects each field of AxkhjsAdapter.ViewHolder to the matching view inside one inflated list
 * row, and later releases those references. bind runs when the holder's constructor calls
 * ButterKnife.bind(this, view), which finds this class by its name. It performs one lookup per
 * field, each by a resource id from R, and the type each field declares decides the cast applied
 * to the view found. unbind sets the same nineteen fields back to null, so the holder stops
 * referencing that row's views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * T is bounded by AxkhjsAdapter.ViewHolder and the holder's package-private fields are written
 * directly, which requires this class to sit in the same package as the adapter.
 */
public class AxkhjsAdapter$ViewHolder$$ViewBinder<T extends AxkhjsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row View passed to ButterKnife.bind; findRequiredView raises an
     * IllegalStateException carrying the quoted field description when an id is not found in that
     * row, so a layout lacking any of these ids fails at bind time instead of leaving a null
     * field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // 绑定与 AxkhjsAdapter.ViewHolder 一致的 UI 控件引用
    target.mXkhxkTextKcmc = finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'"), R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'");
    target.mXkhxkTextXf = finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_xf, "field 'mXkhxkTextXf'"), R.id.xkhxk_text_xf, "field 'mXkhxkTextXf'");
    target.mGregoryTextPeriodTextview = finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_period_textview, "field 'mGregoryTextPeriodTextview'"), R.id.gregory_text_period_textview, "field 'mGregoryTextPeriodTextview'");
    target.mXkhxkTextZxs = finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_zxs, "field 'mXkhxkTextZxs'"), R.id.xkhxk_text_zxs, "field 'mXkhxkTextZxs'");
    target.mGregoryTextCreditTextview1 = finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_credit_textview1, "field 'mGregoryTextCreditTextview1'"), R.id.gregory_text_credit_textview1, "field 'mGregoryTextCreditTextview1'");
    target.mXkhxkTextKkxq = finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_kkxq, "field 'mXkhxkTextKkxq'"), R.id.xkhxk_text_kkxq, "field 'mXkhxkTextKkxq'");
    target.mGregoryTextCreditTextview3 = finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'"), R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'");
    target.mXkhxkTextRkjs = finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'"), R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'");
    target.mGregoryTextPeriodTextview8 = finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_period_textview8, "field 'mGregoryTextPeriodTextview8'"), R.id.gregory_text_period_textview8, "field 'mGregoryTextPeriodTextview8'");
    target.mXkhxkTextSkfs = finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_skfs, "field 'mXkhxkTextSkfs'"), R.id.xkhxk_text_skfs, "field 'mXkhxkTextSkfs'");
    target.mGregoryTextEvaluationModeTextview = finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_evaluation_mode_textview, "field 'mGregoryTextEvaluationModeTextview'"), R.id.gregory_text_evaluation_mode_textview, "field 'mGregoryTextEvaluationModeTextview'");
    target.mXkhxkTextXxyx = finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_xxyx, "field 'mXkhxkTextXxyx'"), R.id.xkhxk_text_xxyx, "field 'mXkhxkTextXxyx'");
    target.mXkhxkTextSfcx = finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_sfcx, "field 'mXkhxkTextSfcx'"), R.id.xkhxk_text_sfcx, "field 'mXkhxkTextSfcx'");
    target.mXkhxkTextRqdd = finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_rqdd, "field 'mXkhxkTextRqdd'"), R.id.xkhxk_text_rqdd, "field 'mXkhxkTextRqdd'");
    // castView casts to whatever type the assigned field declares, so this lookup yields a
    // LinearLayout while the others yield TextView, EditText or CheckBox; a view of another class
    // makes castView fail with the field description.
    target.mGregoryTextLayout = finder.castView((View) finder.findRequiredView(source, R.id.gregory_text_layout, "field 'mGregoryTextLayout'"), R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
    target.mXkhxkEditXkb = finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_edit_xkb, "field 'mXkhxkEditXkb'"), R.id.xkhxk_edit_xkb, "field 'mXkhxkEditXkb'");
    target.mXkhxkCheckGmjc = finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_check_gmjc, "field 'mXkhxkCheckGmjc'"), R.id.xkhxk_check_gmjc, "field 'mXkhxkCheckGmjc'");
    target.mXkhxkCheckSkbtj = finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_check_skbtj, "field 'mXkhxkCheckSkbtj'"), R.id.xkhxk_check_skbtj, "field 'mXkhxkCheckSkbtj'");
    target.mXkhxkTextYxbj = finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_yxbj, "field 'mXkhxkTextYxbj'"), R.id.xkhxk_text_yxbj, "field 'mXkhxkTextYxbj'");
  }

  /**
   * Clears the references in the same order bind set them; it does not touch the views themselves,
   * their listeners or the holder's xkbWatcher, which this binder never assigns.
   */
  @Override public void unbind(T target) {
    target.mXkhxkTextKcmc = null;
    target.mXkhxkTextXf = null;
    target.mGregoryTextPeriodTextview = null;
    target.mXkhxkTextZxs = null;
    target.mGregoryTextCreditTextview1 = null;
    target.mXkhxkTextKkxq = null;
    target.mGregoryTextCreditTextview3 = null;
    target.mXkhxkTextRkjs = null;
    target.mGregoryTextPeriodTextview8 = null;
    target.mXkhxkTextSkfs = null;
    target.mGregoryTextEvaluationModeTextview = null;
    target.mXkhxkTextXxyx = null;
    target.mXkhxkTextSfcx = null;
    target.mXkhxkTextRqdd = null;
    target.mGregoryTextLayout = null;
    target.mXkhxkEditXkb = null;
    target.mXkhxkCheckGmjc = null;
    target.mXkhxkCheckSkbtj = null;
    target.mXkhxkTextYxbj = null;
  }
}
