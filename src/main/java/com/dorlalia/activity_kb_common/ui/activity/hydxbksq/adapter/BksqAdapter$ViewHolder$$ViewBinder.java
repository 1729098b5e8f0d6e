/*
 * Connects the fifteen views of one BksqAdapter row to a BksqAdapter.ViewHolder and releases them
 * again. bind looks up each id in the source with findRequiredView and converts the result to the
 * holder field's type through castView, storing each field before moving on. unbind sets the same
 * fields back to null. The string passed with each id names the field that lookup fills.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxbksq.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The type parameter lets the binder fill any ViewHolder subclass; it writes the fields directly,
 * so they must stay visible within this package and cannot become private.
 */
public class BksqAdapter$ViewHolder$$ViewBinder<T extends BksqAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each found view is cast and stored before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.bksq_text_xnxq, "field 'mBksqTextXnxq'");
    target.mBksqTextXnxq = finder.castView(view, R.id.bksq_text_xnxq, "field 'mBksqTextXnxq'");
    view = finder.findRequiredView(source, R.id.bksq_text_sjqd, "field 'mBksqTextSjqd'");
    target.mBksqTextSjqd = finder.castView(view, R.id.bksq_text_sjqd, "field 'mBksqTextSjqd'");
    // Two ids, bksq_layout_xnxq and bksq_layout_date, are cast to LinearLayout and the rest to
    // TextView, matching the field types declared in ViewHolder.
    view = finder.findRequiredView(source, R.id.bksq_layout_xnxq, "field 'mBksqLayoutXnxq'");
    target.mBksqLayoutXnxq = finder.castView(view, R.id.bksq_layout_xnxq, "field 'mBksqLayoutXnxq'");
    view = finder.findRequiredView(source, R.id.bksq_text_myksqkc, "field 'mBksqTextMyksqkc'");
    target.mBksqTextMyksqkc = finder.castView(view, R.id.bksq_text_myksqkc, "field 'mBksqTextMyksqkc'");
    view = finder.findRequiredView(source, R.id.bksq_text_kcmc, "field 'mBksqTextKcmc'");
    target.mBksqTextKcmc = finder.castView(view, R.id.bksq_text_kcmc, "field 'mBksqTextKcmc'");
    view = finder.findRequiredView(source, R.id.bksq_text_xf, "field 'mBksqTextXf'");
    target.mBksqTextXf = finder.castView(view, R.id.bksq_text_xf, "field 'mBksqTextXf'");
    view = finder.findRequiredView(source, R.id.bksq_text_lb, "field 'mBksqTextLb'");
    target.mBksqTextLb = finder.castView(view, R.id.bksq_text_lb, "field 'mBksqTextLb'");
    view = finder.findRequiredView(source, R.id.bksq_text_xdxz, "field 'mBksqTextXdxz'");
    target.mBksqTextXdxz = finder.castView(view, R.id.bksq_text_xdxz, "field 'mBksqTextXdxz'");
    view = finder.findRequiredView(source, R.id.bksq_text_khfs, "field 'mBksqTextKhfs'");
    target.mBksqTextKhfs = finder.castView(view, R.id.bksq_text_khfs, "field 'mBksqTextKhfs'");
    view = finder.findRequiredView(source, R.id.bksq_text_yxcj, "field 'mBksqTextYxcj'");
    target.mBksqTextYxcj = finder.castView(view, R.id.bksq_text_yxcj, "field 'mBksqTextYxcj'");
    view = finder.findRequiredView(source, R.id.bksq_text_zt, "field 'mBksqTextZt'");
    target.mBksqTextZt = finder.castView(view, R.id.bksq_text_zt, "field 'mBksqTextZt'");
    view = finder.findRequiredView(source, R.id.bksq_text_sq, "field 'mBksqTextSq'");
    target.mBksqTextSq = finder.castView(view, R.id.bksq_text_sq, "field 'mBksqTextSq'");
    view = finder.findRequiredView(source, R.id.bksq_text_xkh, "field 'mBksqTextXkh'");
    target.mBksqTextXkh = finder.castView(view, R.id.bksq_text_xkh, "field 'mBksqTextXkh'");
    view = finder.findRequiredView(source, R.id.bksq_text_rkjs, "field 'mBksqTextRkjs'");
    target.mBksqTextRkjs = finder.castView(view, R.id.bksq_text_rkjs, "field 'mBksqTextRkjs'");
    view = finder.findRequiredView(source, R.id.bksq_layout_date, "field 'mBksqLayoutDate'");
    target.mBksqLayoutDate = finder.castView(view, R.id.bksq_layout_date, "field 'mBksqLayoutDate'");
  }

  @Override
  public void unbind(T target) {
    // Clears every reference that bind set, one null per field; a field added to bind must also be
    // cleared here, or the holder keeps a reference to the view after unbind.
    target.mBksqTextXnxq = null;
    target.mBksqTextSjqd = null;
    target.mBksqLayoutXnxq = null;
    target.mBksqTextMyksqkc = null;
    target.mBksqTextKcmc = null;
    target.mBksqTextXf = null;
    target.mBksqTextLb = null;
    target.mBksqTextXdxz = null;
    target.mBksqTextKhfs = null;
    target.mBksqTextYxcj = null;
    target.mBksqTextZt = null;
    target.mBksqTextSq = null;
    target.mBksqTextXkh = null;
    target.mBksqTextRkjs = null;
    target.mBksqLayoutDate = null;
  }
}
