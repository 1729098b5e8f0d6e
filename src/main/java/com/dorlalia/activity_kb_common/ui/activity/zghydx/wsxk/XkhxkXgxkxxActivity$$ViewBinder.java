/*
 * Wires the edit-course-selection screen's views into its activity fields and removes those
 * references again when the screen is torn down. bind looks up each view by its layout id, casts
 * it to the type of the matching field and stores it on the target. The submit text view also gets
 * a click listener that calls the activity's onClick. unbind clears every field that bind set, so
 * bind has to run first.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class XkhxkXgxkxxActivity$$ViewBinder<T extends XkhxkXgxkxxActivity> implements ButterKnife.ViewBinder<T>{
  /**
   * findRequiredView fails with a message naming the field whenever the id is missing from the
   * inflated layout, so the layout and these ids must stay in step. castView then converts each
   * view to the declared field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mXkhxkTextKcmc = finder.castView(finder.findRequiredView(source, R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'"), R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'");
    target.mGregoryTextCreditTextview1 = finder.castView(finder.findRequiredView(source, R.id.gregory_text_credit_textview1, "field 'mGregoryTextCreditTextview1'"), R.id.gregory_text_credit_textview1, "field 'mGregoryTextCreditTextview1'");
    target.mXkhxkTextXkh = finder.castView(finder.findRequiredView(source, R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'"), R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'");
    target.mGregoryTextCreditTextview3 = finder.castView(finder.findRequiredView(source, R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'"), R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'");
    target.mXkhxkTextRkjs = finder.castView(finder.findRequiredView(source, R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'"), R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'");
    target.mGregoryTextCreditTextview5 = finder.castView(finder.findRequiredView(source, R.id.gregory_text_credit_textview5, "field 'mGregoryTextCreditTextview5'"), R.id.gregory_text_credit_textview5, "field 'mGregoryTextCreditTextview5'");
    target.mXkhxkTextXkbqk = finder.castView(finder.findRequiredView(source, R.id.xkhxk_text_xkbqk, "field 'mXkhxkTextXkbqk'"), R.id.xkhxk_text_xkbqk, "field 'mXkhxkTextXkbqk'");
    target.mXkhxkTextXkbqk1 = finder.castView(finder.findRequiredView(source, R.id.xkhxk_text_xkbqk1, "field 'mXkhxkTextXkbqk1'"), R.id.xkhxk_text_xkbqk1, "field 'mXkhxkTextXkbqk1'");
    target.mGregoryTextCreditTextview = finder.castView(finder.findRequiredView(source, R.id.gregory_text_credit_textview, "field 'mGregoryTextCreditTextview'"), R.id.gregory_text_credit_textview, "field 'mGregoryTextCreditTextview'");
    target.mXkhxkTextYtxkb = finder.castView(finder.findRequiredView(source, R.id.xkhxk_text_ytxkb, "field 'mXkhxkTextYtxkb'"), R.id.xkhxk_text_ytxkb, "field 'mXkhxkTextYtxkb'");
    target.mGregoryTextLayout = finder.castView(finder.findRequiredView(source, R.id.gregory_text_layout, "field 'mGregoryTextLayout'"), R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
    target.mXkhxkEditXkb = finder.castView(finder.findRequiredView(source, R.id.xkhxk_edit_xkb, "field 'mXkhxkEditXkb'"), R.id.xkhxk_edit_xkb, "field 'mXkhxkEditXkb'");
    target.mXkhxkCheckGmjc = finder.castView(finder.findRequiredView(source, R.id.xkhxk_check_gmjc, "field 'mXkhxkCheckGmjc'"), R.id.xkhxk_check_gmjc, "field 'mXkhxkCheckGmjc'");
    target.mXkhxkCheckSkbtj = finder.castView(finder.findRequiredView(source, R.id.xkhxk_check_skbtj, "field 'mXkhxkCheckSkbtj'"), R.id.xkhxk_check_skbtj, "field 'mXkhxkCheckSkbtj'");
    // The submit view is bound in two steps because one lookup has to serve both the field
    // assignment and the click listener. The description string names both uses, so a failed
    // lookup reports each of them.
    view = finder.findRequiredView(source, R.id.xkhxk_text_jxxk, "field 'mXkhxkTextJxxk' and method 'onClick'");
    target.mXkhxkTextJxxk = finder.castView(view, R.id.xkhxk_text_jxxk, "field 'mXkhxkTextJxxk'");
    // ButterKnife's debouncing listener ignores a second click that arrives right after the first,
    // which keeps a double tap from sending two modify requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    target.mActivityXkhxkXgxkxx = finder.castView(finder.findRequiredView(source, R.id.activity_xkhxk_xgxkxx, "field 'mActivityXkhxkXgxkxx'"), R.id.activity_xkhxk_xgxkxx, "field 'mActivityXkhxkXgxkxx'");
  }

  /**
   * Sets all sixteen fields from bind back to null so the activity stops holding its views. The
   * click listener on the submit view is left in place.
   */
  @Override public void unbind(T target) {
    target.mXkhxkTextKcmc = null;
    target.mGregoryTextCreditTextview1 = null;
    target.mXkhxkTextXkh = null;
    target.mGregoryTextCreditTextview3 = null;
    target.mXkhxkTextRkjs = null;
    target.mGregoryTextCreditTextview5 = null;
    target.mXkhxkTextXkbqk = null;
    target.mXkhxkTextXkbqk1 = null;
    target.mGregoryTextCreditTextview = null;
    target.mXkhxkTextYtxkb = null;
    target.mGregoryTextLayout = null;
    target.mXkhxkEditXkb = null;
    target.mXkhxkCheckGmjc = null;
    target.mXkhxkCheckSkbtj = null;
    target.mXkhxkTextJxxk = null;
    target.mActivityXkhxkXgxkxx = null;
  }
}
