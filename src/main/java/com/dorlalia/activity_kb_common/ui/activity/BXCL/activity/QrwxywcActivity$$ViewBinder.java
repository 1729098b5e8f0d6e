/*
 * Connects a QrwxywcActivity to its inflated layout. bind looks up each required view by its
 * resource id in source, casts it to the field's type and stores it on the target. The confirm
 * view also gets a click listener that forwards to the target's onClick. unbind clears every field
 * that bind set, so the two methods must change together when a bound view is added or removed.
 */
package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class QrwxywcActivity$$ViewBinder<T extends QrwxywcActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is
    // absent from source, so every id used here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.bxd_bxdh, "field 'mBxdBxdh'");
    target.mBxdBxdh = finder.castView(view, R.id.bxd_bxdh, "field 'mBxdBxdh'");
    view = finder.findRequiredView(source, R.id.bxd_bxlb, "field 'mBxdBxlb'");
    target.mBxdBxlb = finder.castView(view, R.id.bxd_bxlb, "field 'mBxdBxlb'");
    view = finder.findRequiredView(source, R.id.bxd_bxdd, "field 'mBxdBxdd'");
    target.mBxdBxdd = finder.castView(view, R.id.bxd_bxdd, "field 'mBxdBxdd'");
    view = finder.findRequiredView(source, R.id.bxd_bxms, "field 'mBxdBxms'");
    target.mBxdBxms = finder.castView(view, R.id.bxd_bxms, "field 'mBxdBxms'");
    view = finder.findRequiredView(source, R.id.bxd_bxtp, "field 'mBxdBxtp'");
    target.mBxdBxtp = finder.castView(view, R.id.bxd_bxtp, "field 'mBxdBxtp'");
    view = finder.findRequiredView(source, R.id.bxd_bxsj, "field 'mBxdBxsj'");
    target.mBxdBxsj = finder.castView(view, R.id.bxd_bxsj, "field 'mBxdBxsj'");
    view = finder.findRequiredView(source, R.id.bxd_layout_bxr, "field 'mBxdLayoutBxr'");
    target.mBxdLayoutBxr = finder.castView(view, R.id.bxd_layout_bxr, "field 'mBxdLayoutBxr'");
    view = finder.findRequiredView(source, R.id.mRating, "field 'mMRating'");
    target.mMRating = finder.castView(view, R.id.mRating, "field 'mMRating'");
    view = finder.findRequiredView(source, R.id.bxd_pjjg_zt, "field 'mBxdPjjgZt'");
    target.mBxdPjjgZt = finder.castView(view, R.id.bxd_pjjg_zt, "field 'mBxdPjjgZt'");
    view = finder.findRequiredView(source, R.id.bxd_pjjg_hint, "field 'mBxdPjjgHint'");
    target.mBxdPjjgHint = finder.castView(view, R.id.bxd_pjjg_hint, "field 'mBxdPjjgHint'");
    view = finder.findRequiredView(source, R.id.bxd_layout_slr, "field 'mBxdLayoutSlr'");
    target.mBxdLayoutSlr = finder.castView(view, R.id.bxd_layout_slr, "field 'mBxdLayoutSlr'");
    // The description names both the field and the click method because this single lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.bxd_qrwx, "field 'mBxdQrwx' and method 'onClick'");
    target.mBxdQrwx = finder.castView(view, R.id.bxd_qrwx, "field 'mBxdQrwx'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
    // handled the first, so a quick double tap yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_bxd, "field 'mActivityBxd'");
    target.mActivityBxd = finder.castView(view, R.id.activity_bxd, "field 'mActivityBxd'");
  }

  @Override
  public void unbind(T target) {
    // Nulling releases the target's references to the views after unbinding; this list must match
    // the fields assigned in bind.
    target.mBxdBxdh = null;
    target.mBxdBxlb = null;
    target.mBxdBxdd = null;
    target.mBxdBxms = null;
    target.mBxdBxtp = null;
    target.mBxdBxsj = null;
    target.mBxdLayoutBxr = null;
    target.mMRating = null;
    target.mBxdPjjgZt = null;
    target.mBxdPjjgHint = null;
    target.mBxdLayoutSlr = null;
    target.mBxdQrwx = null;
    target.mActivityBxd = null;
  }
}
