/*
 * Connects the row views of a BksqLsAdapter list item to its ViewHolder fields. bind finds each
 * required view by resource id in the source, casts it to the field's type and stores it on the
 * holder. unbind sets the same eleven fields back to null so the holder no longer holds the row's
 * views. bind must run before the adapter reads any field.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxbksq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * T is bounded by BksqLsAdapter.ViewHolder so the binder can assign the holder's package-private
 * fields directly.
 */
public class BksqLsAdapter$ViewHolder$$ViewBinder<T extends BksqLsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is cast and stored in its field
    // immediately after it is found.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.bksq_text_xnxq, "field 'mBksqTextXnxq'");
    target.mBksqTextXnxq = finder.castView(view, R.id.bksq_text_xnxq, "field 'mBksqTextXnxq'");
    view = finder.findRequiredView(source, R.id.bksq_text_kcmc, "field 'mBksqTextKcmc'");
    target.mBksqTextKcmc = finder.castView(view, R.id.bksq_text_kcmc, "field 'mBksqTextKcmc'");
    view = finder.findRequiredView(source, R.id.bksq_text_xkh, "field 'mBksqTextXkh'");
    target.mBksqTextXkh = finder.castView(view, R.id.bksq_text_xkh, "field 'mBksqTextXkh'");
    view = finder.findRequiredView(source, R.id.bksq_text_rkjs, "field 'mBksqTextRkjs'");
    target.mBksqTextRkjs = finder.castView(view, R.id.bksq_text_rkjs, "field 'mBksqTextRkjs'");
    view = finder.findRequiredView(source, R.id.bksq_text_kqcj, "field 'mBksqTextKqcj'");
    target.mBksqTextKqcj = finder.castView(view, R.id.bksq_text_kqcj, "field 'mBksqTextKqcj'");
    view = finder.findRequiredView(source, R.id.bksq_text_khcj, "field 'mBksqTextKhcj'");
    target.mBksqTextKhcj = finder.castView(view, R.id.bksq_text_khcj, "field 'mBksqTextKhcj'");
    view = finder.findRequiredView(source, R.id.bksq_text_xf, "field 'mBksqTextXf'");
    target.mBksqTextXf = finder.castView(view, R.id.bksq_text_xf, "field 'mBksqTextXf'");
    view = finder.findRequiredView(source, R.id.bksq_text_zt, "field 'mBksqTextZt'");
    target.mBksqTextZt = finder.castView(view, R.id.bksq_text_zt, "field 'mBksqTextZt'");
    view = finder.findRequiredView(source, R.id.bksq_text_clr, "field 'mBksqTextClr'");
    target.mBksqTextClr = finder.castView(view, R.id.bksq_text_clr, "field 'mBksqTextClr'");
    view = finder.findRequiredView(source, R.id.bksq_text_clrq, "field 'mBksqTextClrq'");
    target.mBksqTextClrq = finder.castView(view, R.id.bksq_text_clrq, "field 'mBksqTextClrq'");
    // The last binding is the container for the course details, so castView yields a LinearLayout
    // here rather than a TextView.
    view = finder.findRequiredView(source, R.id.bksq_layout_date, "field 'mBksqLayoutDate'");
    target.mBksqLayoutDate = finder.castView(view, R.id.bksq_layout_date, "field 'mBksqLayoutDate'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields bind filled; afterwards every field reads null until bind
    // runs again.
    target.mBksqTextXnxq = null;
    target.mBksqTextKcmc = null;
    target.mBksqTextXkh = null;
    target.mBksqTextRkjs = null;
    target.mBksqTextKqcj = null;
    target.mBksqTextKhcj = null;
    target.mBksqTextXf = null;
    target.mBksqTextZt = null;
    target.mBksqTextClr = null;
    target.mBksqTextClrq = null;
    target.mBksqLayoutDate = null;
  }
}
