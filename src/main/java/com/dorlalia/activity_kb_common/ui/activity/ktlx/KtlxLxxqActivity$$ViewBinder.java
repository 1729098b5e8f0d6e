/*
 * Butter Knife view binder for KtlxLxxqActivity. bind finds each view by its resource id in the
 * source, casts it to the field's type and stores it in the matching package-private field of the
 * target. unbind clears the same fields. The activity calls ButterKnife.bind in onCreate before it
 * reads any of these fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.melnykov.fab.ObservableScrollView;

public class KtlxLxxqActivity$$ViewBinder<T extends KtlxLxxqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that names the field when an id is absent, so every view
   * listed here must exist in the bound layout. The quoted text only labels that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lxxq_bfz_layout, "field 'mLxxqBfzLayout'");
    target.mLxxqBfzLayout = finder.castView(view, R.id.lxxq_bfz_layout, "field 'mLxxqBfzLayout'");
    view = finder.findRequiredView(source, R.id.lxxq_wtj_layout, "field 'mLxxqWtjLayout'");
    target.mLxxqWtjLayout = finder.castView(view, R.id.lxxq_wtj_layout, "field 'mLxxqWtjLayout'");
    view = finder.findRequiredView(source, R.id.activity_ktlx_lxxq, "field 'mActivityKtlxLxxq'");
    target.mActivityKtlxLxxq = finder.castView(view, R.id.activity_ktlx_lxxq, "field 'mActivityKtlxLxxq'");
    view = finder.findRequiredView(source, R.id.lxxq_fz_layout, "field 'mLxxqFzLayout'");
    target.mLxxqFzLayout = finder.castView(view, R.id.lxxq_fz_layout, "field 'mLxxqFzLayout'");
    view = finder.findRequiredView(source, R.id.lxxq_wtj_fz_layout, "field 'mLxxqWtjFzLayout'");
    target.mLxxqWtjFzLayout = finder.castView(view, R.id.lxxq_wtj_fz_layout, "field 'mLxxqWtjFzLayout'");
    view = finder.findRequiredView(source, R.id.zql_text, "field 'mZqlText'");
    target.mZqlText = finder.castView(view, R.id.zql_text, "field 'mZqlText'");
    // myScroll goes into mScrollView, and onCreate later looks the same id up again and reassigns
    // it.
    view = finder.findRequiredView(source, R.id.myScroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.myScroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.ytj_rs_text, "field 'mYtjRsText'");
    target.mYtjRsText = finder.castView(view, R.id.ytj_rs_text, "field 'mYtjRsText'");
    view = finder.findRequiredView(source, R.id.wtj_rs_text, "field 'mWtjRsText'");
    target.mWtjRsText = finder.castView(view, R.id.wtj_rs_text, "field 'mWtjRsText'");
  }

  /**
   * Nulls the nine fields that bind set, so the target no longer references the views; reading
   * them afterwards gives null.
   */
  @Override public void unbind(T target) {
    target.mLxxqBfzLayout = null;
    target.mLxxqWtjLayout = null;
    target.mActivityKtlxLxxq = null;
    target.mLxxqFzLayout = null;
    target.mLxxqWtjFzLayout = null;
    target.mZqlText = null;
    target.mScrollView = null;
    target.mYtjRsText = null;
    target.mWtjRsText = null;
  }
}
