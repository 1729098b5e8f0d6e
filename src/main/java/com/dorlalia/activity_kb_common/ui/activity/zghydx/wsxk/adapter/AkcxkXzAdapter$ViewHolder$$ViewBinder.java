/*
 * Fills each annotated view field of an AkcxkXzAdapter.ViewHolder from the row view passed as
 * source, and clears those fields again. bind looks up every id with findRequiredView, which fails
 * with the quoted field description when the id is missing from the layout, then castView converts
 * the found view to the field's declared type. unbind sets the same fifteen fields back to null,
 * so the holder stops referring to the row's views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class AkcxkXzAdapter$ViewHolder$$ViewBinder<T extends AkcxkXzAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: find the view under source by its id, then cast it and assign it
   * to target. The description string in both calls names the field, so an error message points at
   * the field that failed. The order of the pairs does not matter, because each pair reads and
   * writes only its own id and field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding here, so later fields stay unset.
    view = finder.findRequiredView(source, R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'");
    target.mXkhxkTextXkh = finder.castView(view, R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_kkxq, "field 'mXkhxkTextKkxq'");
    target.mXkhxkTextKkxq = finder.castView(view, R.id.xkhxk_text_kkxq, "field 'mXkhxkTextKkxq'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_zt, "field 'mXkhxkTextZt'");
    target.mXkhxkTextZt = finder.castView(view, R.id.xkhxk_text_zt, "field 'mXkhxkTextZt'");
    view = finder.findRequiredView(source, R.id.xkhxk_inage, "field 'mXkhxkInage'");
    target.mXkhxkInage = finder.castView(view, R.id.xkhxk_inage, "field 'mXkhxkInage'");
    view = finder.findRequiredView(source, R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'");
    target.mGregoryTextCreditTextview3 = finder.castView(view, R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'");
    target.mXkhxkTextRkjs = finder.castView(view, R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_skfs, "field 'mXkhxkTextSkfs'");
    target.mXkhxkTextSkfs = finder.castView(view, R.id.xkhxk_text_skfs, "field 'mXkhxkTextSkfs'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_xxyx, "field 'mXkhxkTextXxyx'");
    target.mXkhxkTextXxyx = finder.castView(view, R.id.xkhxk_text_xxyx, "field 'mXkhxkTextXxyx'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_sjdd, "field 'mXkhxkTextSjdd'");
    target.mXkhxkTextSjdd = finder.castView(view, R.id.xkhxk_text_sjdd, "field 'mXkhxkTextSjdd'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_gmjc, "field 'mXkhxkTextGmjc'");
    target.mXkhxkTextGmjc = finder.castView(view, R.id.xkhxk_text_gmjc, "field 'mXkhxkTextGmjc'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_skbtj, "field 'mXkhxkTextSkbtj'");
    target.mXkhxkTextSkbtj = finder.castView(view, R.id.xkhxk_text_skbtj, "field 'mXkhxkTextSkbtj'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_trxkb, "field 'mXkhxkTextTrxkb'");
    target.mXkhxkTextTrxkb = finder.castView(view, R.id.xkhxk_text_trxkb, "field 'mXkhxkTextTrxkb'");
    view = finder.findRequiredView(source, R.id.xkhxk_layout_gmjc, "field 'mXkhxkLayoutGmjc'");
    target.mXkhxkLayoutGmjc = finder.castView(view, R.id.xkhxk_layout_gmjc, "field 'mXkhxkLayoutGmjc'");
    view = finder.findRequiredView(source, R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
    target.mGregoryTextLayout = finder.castView(view, R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
    view = finder.findRequiredView(source, R.id.akcxk_text_yxbj, "field 'mAkcxkTextYxbj'");
    target.mAkcxkTextYxbj = finder.castView(view, R.id.akcxk_text_yxbj, "field 'mAkcxkTextYxbj'");
  }

  /**
   * Clears exactly the fields that bind assigned, one for each find-and-cast pair above.
   */
  @Override public void unbind(T target) {
    target.mXkhxkTextXkh = null;
    target.mXkhxkTextKkxq = null;
    target.mXkhxkTextZt = null;
    target.mXkhxkInage = null;
    target.mGregoryTextCreditTextview3 = null;
    target.mXkhxkTextRkjs = null;
    target.mXkhxkTextSkfs = null;
    target.mXkhxkTextXxyx = null;
    target.mXkhxkTextSjdd = null;
    target.mXkhxkTextGmjc = null;
    target.mXkhxkTextSkbtj = null;
    target.mXkhxkTextTrxkb = null;
    target.mXkhxkLayoutGmjc = null;
    target.mGregoryTextLayout = null;
    target.mAkcxkTextYxbj = null;
  }
}
