/*
 * Connects the view fields of SzpscjgcActivity to the views in its layout through ButterKnife.
 * bind looks up each id in the given source, casts the view to the field's declared type and
 * stores it on the target. unbind sets the same fields back to null. Binding has to run after the
 * layout is in place, because every lookup is required and fails if the id is absent.
 */
package com.dorlalia.activity_kb_common.ui.activity.pscj;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The bound T lets this binder write SzpscjgcActivity's package-private fields, or those of a
 * subclass, directly. That field access is why this class has to sit in the same package.
 */
public class SzpscjgcActivity$$ViewBinder<T extends SzpscjgcActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every pair of calls below follows one pattern. findRequiredView returns the view for an id or
   * raises an error naming the quoted field. castView narrows that view to the field's type and
   * raises an error with the same description on a mismatch. The first failing id stops the
   * method, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView12, "field 'mTextView12'");
    target.mTextView12 = finder.castView(view, R.id.textView12, "field 'mTextView12'");
    view = finder.findRequiredView(source, R.id.pscj_text_kcmc, "field 'mPscjTextKcmc'");
    target.mPscjTextKcmc = finder.castView(view, R.id.pscj_text_kcmc, "field 'mPscjTextKcmc'");
    view = finder.findRequiredView(source, R.id.pscj_text_xnxq, "field 'mPscjTextXnxq'");
    target.mPscjTextXnxq = finder.castView(view, R.id.pscj_text_xnxq, "field 'mPscjTextXnxq'");
    view = finder.findRequiredView(source, R.id.pscj_edit_skqd, "field 'mPscjEditSkqd'");
    target.mPscjEditSkqd = finder.castView(view, R.id.pscj_edit_skqd, "field 'mPscjEditSkqd'");
    view = finder.findRequiredView(source, R.id.pscj_edit_skqd_cdycj, "field 'mPscjEditSkqdCdycj'");
    target.mPscjEditSkqdCdycj = finder.castView(view, R.id.pscj_edit_skqd_cdycj, "field 'mPscjEditSkqdCdycj'");
    view = finder.findRequiredView(source, R.id.pscj_edit_skqd_ztycj, "field 'mPscjEditSkqdZtycj'");
    target.mPscjEditSkqdZtycj = finder.castView(view, R.id.pscj_edit_skqd_ztycj, "field 'mPscjEditSkqdZtycj'");
    view = finder.findRequiredView(source, R.id.pscj_edit_skqd_bjycj, "field 'mPscjEditSkqdBjycj'");
    target.mPscjEditSkqdBjycj = finder.castView(view, R.id.pscj_edit_skqd_bjycj, "field 'mPscjEditSkqdBjycj'");
    view = finder.findRequiredView(source, R.id.pscj_edit_skqd_sjycj, "field 'mPscjEditSkqdSjycj'");
    target.mPscjEditSkqdSjycj = finder.castView(view, R.id.pscj_edit_skqd_sjycj, "field 'mPscjEditSkqdSjycj'");
    // The quoted description uses this field's own name, so any error text names the field exactly
    // as it is declared.
    view = finder.findRequiredView(source, R.id.pscj_edit_skqd_gjycj, "field 'pscj_edit_skqd_gjycj'");
    target.pscj_edit_skqd_gjycj = finder.castView(view, R.id.pscj_edit_skqd_gjycj, "field 'pscj_edit_skqd_gjycj'");
    view = finder.findRequiredView(source, R.id.pscj_edit_skqd_kkycj, "field 'mPscjEditSkqdKkycj'");
    target.mPscjEditSkqdKkycj = finder.castView(view, R.id.pscj_edit_skqd_kkycj, "field 'mPscjEditSkqdKkycj'");
    view = finder.findRequiredView(source, R.id.pscj_edit_ktbx, "field 'mPscjEditKtbx'");
    target.mPscjEditKtbx = finder.castView(view, R.id.pscj_edit_ktbx, "field 'mPscjEditKtbx'");
    view = finder.findRequiredView(source, R.id.pscj_edit_ktbx_csf, "field 'mPscjEditKtbxCsf'");
    target.mPscjEditKtbxCsf = finder.castView(view, R.id.pscj_edit_ktbx_csf, "field 'mPscjEditKtbxCsf'");
    view = finder.findRequiredView(source, R.id.pscj_edit_ktbx_jia_fycj, "field 'mPscjEditKtbxJiaFycj'");
    target.mPscjEditKtbxJiaFycj = finder.castView(view, R.id.pscj_edit_ktbx_jia_fycj, "field 'mPscjEditKtbxJiaFycj'");
    view = finder.findRequiredView(source, R.id.pscj_edit_ktbx_jfycj, "field 'mPscjEditKtbxJfycj'");
    target.mPscjEditKtbxJfycj = finder.castView(view, R.id.pscj_edit_ktbx_jfycj, "field 'mPscjEditKtbxJfycj'");
    view = finder.findRequiredView(source, R.id.pscj_edit_ktlx, "field 'mPscjEditKtlx'");
    target.mPscjEditKtlx = finder.castView(view, R.id.pscj_edit_ktlx, "field 'mPscjEditKtlx'");
    view = finder.findRequiredView(source, R.id.pscj_text_pscj, "field 'mPscjTextPscj'");
    target.mPscjTextPscj = finder.castView(view, R.id.pscj_text_pscj, "field 'mPscjTextPscj'");
    view = finder.findRequiredView(source, R.id.pscj_text_skqd, "field 'mPscjTextSkqd'");
    target.mPscjTextSkqd = finder.castView(view, R.id.pscj_text_skqd, "field 'mPscjTextSkqd'");
    view = finder.findRequiredView(source, R.id.pscj_text_ktlx, "field 'mPscjTextKtlx'");
    target.mPscjTextKtlx = finder.castView(view, R.id.pscj_text_ktlx, "field 'mPscjTextKtlx'");
    view = finder.findRequiredView(source, R.id.pscj_text_ktbx, "field 'mPscjTextKtbx'");
    target.mPscjTextKtbx = finder.castView(view, R.id.pscj_text_ktbx, "field 'mPscjTextKtbx'");
    // The root container is bound as a ScrollView, so the cast fails if the view under this id is
    // any other type.
    view = finder.findRequiredView(source, R.id.activity_szpscjgc, "field 'mActivitySzpscjgc'");
    target.mActivitySzpscjgc = finder.castView(view, R.id.activity_szpscjgc, "field 'mActivitySzpscjgc'");
    // The homework share is stored in a TextView field, so castView accepts a TextView or any
    // subclass of it, such as an EditText, under this id.
    view = finder.findRequiredView(source, R.id.pscj_edit_khzy, "field 'mPscjEditKhzy'");
    target.mPscjEditKhzy = finder.castView(view, R.id.pscj_edit_khzy, "field 'mPscjEditKhzy'");
  }

  /**
   * Clears every field that bind set, in the same order, so the target no longer holds any of its
   * views. Code in the target must not touch these fields again until bind runs.
   */
  @Override public void unbind(T target) {
    target.mTextView12 = null;
    target.mPscjTextKcmc = null;
    target.mPscjTextXnxq = null;
    target.mPscjEditSkqd = null;
    target.mPscjEditSkqdCdycj = null;
    target.mPscjEditSkqdZtycj = null;
    target.mPscjEditSkqdBjycj = null;
    target.mPscjEditSkqdSjycj = null;
    target.pscj_edit_skqd_gjycj = null;
    target.mPscjEditSkqdKkycj = null;
    target.mPscjEditKtbx = null;
    target.mPscjEditKtbxCsf = null;
    target.mPscjEditKtbxJiaFycj = null;
    target.mPscjEditKtbxJfycj = null;
    target.mPscjEditKtlx = null;
    target.mPscjTextPscj = null;
    target.mPscjTextSkqd = null;
    target.mPscjTextKtlx = null;
    target.mPscjTextKtbx = null;
    target.mActivitySzpscjgc = null;
    target.mPscjEditKhzy = null;
  }
}
